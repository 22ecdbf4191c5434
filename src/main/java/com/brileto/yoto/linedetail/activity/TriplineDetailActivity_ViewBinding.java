/*
 * Connects a TriplineDetailActivity's view fields and click handlers to views found under a root
 * view, then releases them again. The constructor looks up each id and assigns the view to the
 * matching field on the target. For eight of those ids it also keeps its own reference and
 * installs a debouncing click listener that calls a method on the target. unbind must follow the
 * constructor exactly once: it nulls every field it set on the target and detaches the eight
 * listeners, and a second call throws IllegalStateException.
 */
package com.brileto.yoto.linedetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class TriplineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private TriplineDetailActivity target;

  /**
   * Views that got a click listener are kept here, so unbind can remove the listeners after the
   * target's fields are already cleared.
   */
  private View imageBackView;
  private View imageCollectionView;
  private View imageShareView;
  private View textCallManagerView;
  private View buttonActionView;
  private View imageTransBackView;
  private View textSeeMoneyDetailView;
  private View textSpreadView;

  @UiThread
  public TriplineDetailActivity_ViewBinding(TriplineDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout. The activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws an exception whose
   * message includes the description string. Every id listed here must therefore exist in the
   * layout with the stated type.
   */
  @UiThread
  public TriplineDetailActivity_ViewBinding(final TriplineDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable id, so the same instance is given to the target field, the saved
    // reference and setOnClickListener.
    View view;
    // Clickable views are looked up untyped first and cast in a second step, because the untyped
    // view is also needed to store it and attach the listener.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClickBack'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap leads to a single
    // onClickBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_collection, "field 'imageCollection' and method 'onClickCollection'");
    target.imageCollection = Utils.castView(view, R.id.image_collection, "field 'imageCollection'", ImageView.class);
    imageCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onClickShare'");
    target.imageShare = Utils.castView(view, R.id.image_share, "field 'imageShare'", ImageView.class);
    imageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShare();
      }
    });
    // Views without a handler are found and cast in one call and are not stored here, so unbind
    // only has to null the target field for them.
    target.reTitle = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'reTitle'", RelativeLayout.class);
    target.recyDays = Utils.findRequiredViewAsType(source, R.id.recy_days, "field 'recyDays'", RecyclerView.class);
    target.frameFragments = Utils.findRequiredViewAsType(source, R.id.frame_fragments, "field 'frameFragments'", FrameLayout.class);
    target.imageCallManager = Utils.findRequiredViewAsType(source, R.id.image_call_manager, "field 'imageCallManager'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_call_manager, "field 'textCallManager' and method 'onClickCallManager'");
    target.textCallManager = Utils.castView(view, R.id.text_call_manager, "field 'textCallManager'", TextView.class);
    textCallManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCallManager();
      }
    });
    target.callManagerDivier = Utils.findRequiredViewAsType(source, R.id.call_manager_divier, "field 'callManagerDivier'", ImageView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_action, "field 'buttonAction' and method 'onClickButtonAction'");
    target.buttonAction = Utils.castView(view, R.id.button_action, "field 'buttonAction'", Button.class);
    buttonActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButtonAction();
      }
    });
    target.reAction = Utils.findRequiredViewAsType(source, R.id.re_action, "field 'reAction'", RelativeLayout.class);
    // The field name and the id differ here (liBill on re_bill); only the id decides which view is
    // found.
    target.liBill = Utils.findRequiredViewAsType(source, R.id.re_bill, "field 'liBill'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_trans_back, "field 'imageTransBack' and method 'clickTransparentBack'");
    target.imageTransBack = Utils.castView(view, R.id.image_trans_back, "field 'imageTransBack'", ImageView.class);
    imageTransBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTransparentBack();
      }
    });
    // The id expand_slide fills the field expandableListView.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_slide, "field 'expandableListView'", ExpandableListView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.text_see_money_detail, "field 'textSeeMoneyDetail' and method 'clickMoneyDetail'");
    target.textSeeMoneyDetail = Utils.castView(view, R.id.text_see_money_detail, "field 'textSeeMoneyDetail'", TextView.class);
    textSeeMoneyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMoneyDetail();
      }
    });
    target.textPrepareMoney = Utils.findRequiredViewAsType(source, R.id.text_prepare_money, "field 'textPrepareMoney'", TextView.class);
    target.textAfterStartMoney = Utils.findRequiredViewAsType(source, R.id.text_after_start_money, "field 'textAfterStartMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_spread_money_detail, "field 'textSpread' and method 'onClickMoneySpread'");
    target.textSpread = Utils.castView(view, R.id.text_spread_money_detail, "field 'textSpread'", TextView.class);
    textSpreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMoneySpread();
      }
    });
    target.textMOneyCalcu = Utils.findRequiredViewAsType(source, R.id.text_money_calcu, "field 'textMOneyCalcu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TriplineDetailActivity target = this.target;
    // unbind checks for a second call before clearing anything, so callers must invoke it only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops the activity's references to views in the bound tree.
    target.imageBack = null;
    target.imageCollection = null;
    target.imageShare = null;
    target.reTitle = null;
    target.recyDays = null;
    target.frameFragments = null;
    target.imageCallManager = null;
    target.textCallManager = null;
    target.callManagerDivier = null;
    target.textMoney = null;
    target.buttonAction = null;
    target.reAction = null;
    target.liBill = null;
    target.imageTransBack = null;
    target.expandableListView = null;
    target.drawer_layout = null;
    target.textSeeMoneyDetail = null;
    target.textPrepareMoney = null;
    target.textAfterStartMoney = null;
    target.textSpread = null;
    target.textMOneyCalcu = null;

    // Each anonymous listener holds the target. Removing them breaks the link from these views
    // back to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    imageCollectionView.setOnClickListener(null);
    imageCollectionView = null;
    imageShareView.setOnClickListener(null);
    imageShareView = null;
    textCallManagerView.setOnClickListener(null);
    textCallManagerView = null;
    buttonActionView.setOnClickListener(null);
    buttonActionView = null;
    imageTransBackView.setOnClickListener(null);
    imageTransBackView = null;
    textSeeMoneyDetailView.setOnClickListener(null);
    textSeeMoneyDetailView = null;
    textSpreadView.setOnClickListener(null);
    textSpreadView = null;
  }
}
