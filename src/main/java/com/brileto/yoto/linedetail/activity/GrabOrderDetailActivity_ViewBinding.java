/*
 * Connects GrabOrderDetailActivity's annotated fields to views under a given root and routes
 * clicks on five of them to its handlers. Each clickable view is kept in its own field so that
 * unbind can detach its listener. The other views are only looked up and cast. unbind clears every
 * field it set and may run only once; a second call throws.
 */
package com.brileto.yoto.linedetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class GrabOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second call.
   */
  private GrabOrderDetailActivity target;

  /**
   * Each of these five view fields is kept only so that unbind can remove that view's click
   * listener.
   */
  private View view2131755381;

  private View view2131755388;

  private View view2131755384;

  private View view2131755660;

  private View view2131755387;

  @UiThread
  public GrabOrderDetailActivity_ViewBinding(GrabOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabOrderDetailActivity_ViewBinding(final GrabOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing, naming both the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClickBack'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    view2131755381 = view;
    // Each handler runs on the target captured in this constructor, not through the target field
    // that unbind clears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without handlers are looked up and cast in one step, which fails if the id is missing
    // or the type differs.
    target.reTitle = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'reTitle'", RelativeLayout.class);
    target.recyDays = Utils.findRequiredViewAsType(source, R.id.recy_days, "field 'recyDays'", RecyclerView.class);
    target.frameFragments = Utils.findRequiredViewAsType(source, R.id.frame_fragments, "field 'frameFragments'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.button_action, "field 'buttonAction' and method 'onClickButtonAction'");
    target.buttonAction = Utils.castView(view, R.id.button_action, "field 'buttonAction'", Button.class);
    view2131755388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonAction();
      }
    });
    target.reAction = Utils.findRequiredViewAsType(source, R.id.re_action, "field 'reAction'", RelativeLayout.class);
    target.liBill = Utils.findRequiredViewAsType(source, R.id.re_bill, "field 'liBill'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_trans_back, "field 'imageTransBack' and method 'clickTransparentBack'");
    target.imageTransBack = Utils.castView(view, R.id.image_trans_back, "field 'imageTransBack'", ImageView.class);
    view2131755384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTransparentBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_see_money_detail, "field 'textSeeMoneyDetail' and method 'clickMoneyDetail'");
    target.textSeeMoneyDetail = Utils.castView(view, R.id.text_see_money_detail, "field 'textSeeMoneyDetail'", TextView.class);
    view2131755660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoneyDetail();
      }
    });
    target.textPrepareMoney = Utils.findRequiredViewAsType(source, R.id.text_prepare_money, "field 'textPrepareMoney'", TextView.class);
    target.textAfterStartMoney = Utils.findRequiredViewAsType(source, R.id.text_after_start_money, "field 'textAfterStartMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_spread_money_detail, "field 'textSpread' and method 'onClickMoneySpread'");
    target.textSpread = Utils.castView(view, R.id.text_spread_money_detail, "field 'textSpread'", TextView.class);
    view2131755387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoneySpread();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabOrderDetailActivity target = this.target;
    // A second unbind fails at once instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.reTitle = null;
    target.recyDays = null;
    target.frameFragments = null;
    target.buttonAction = null;
    target.reAction = null;
    target.liBill = null;
    target.imageTransBack = null;
    target.textSeeMoneyDetail = null;
    target.textPrepareMoney = null;
    target.textAfterStartMoney = null;
    target.textSpread = null;

    // Removing the listeners means the views no longer hold the handlers, and through them the
    // activity.
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
    view2131755384.setOnClickListener(null);
    view2131755384 = null;
    view2131755660.setOnClickListener(null);
    view2131755660 = null;
    view2131755387.setOnClickListener(null);
    view2131755387 = null;
  }
}
