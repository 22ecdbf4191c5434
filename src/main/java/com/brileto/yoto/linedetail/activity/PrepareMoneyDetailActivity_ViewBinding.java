/*
 * Connects PrepareMoneyDetailActivity's annotated fields to views under a given root and puts a
 * click listener on the close button only. The close button view is kept in a field so that unbind
 * can detach its listener. Every other view is only looked up and cast to its declared type.
 * unbind nulls each field it set and throws if called a second time.
 */
package com.brileto.yoto.linedetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.CustomerToolbar;

public class PrepareMoneyDetailActivity_ViewBinding implements Unbinder {
  private PrepareMoneyDetailActivity target;

  /**
   * The close button, held only so that unbind can clear its listener.
   */
  private View view2131755323;

  @UiThread
  public PrepareMoneyDetailActivity_ViewBinding(PrepareMoneyDetailActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepareMoneyDetailActivity_ViewBinding(final PrepareMoneyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the layout lacks this id or the view has a different
    // type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CustomerToolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'colsePage'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    view2131755323 = view;
    // The handler calls colsePage on the target captured in this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colsePage();
      }
    });
    target.reHotel = Utils.findRequiredViewAsType(source, R.id.re_hotel, "field 'reHotel'", RelativeLayout.class);
    target.recyHotel = Utils.findRequiredViewAsType(source, R.id.recy_hotel, "field 'recyHotel'", RecyclerView.class);
    target.textHotelReminder = Utils.findRequiredViewAsType(source, R.id.text_hotel_reminder, "field 'textHotelReminder'", TextView.class);
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", ImageView.class);
    target.reTrans = Utils.findRequiredViewAsType(source, R.id.re_trans, "field 'reTrans'", RelativeLayout.class);
    target.recyTraffic = Utils.findRequiredViewAsType(source, R.id.recy_traffic, "field 'recyTraffic'", RecyclerView.class);
    target.textTrafficReminder = Utils.findRequiredViewAsType(source, R.id.text_traffic_reminder, "field 'textTrafficReminder'", TextView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", ImageView.class);
    target.reOther = Utils.findRequiredViewAsType(source, R.id.re_other, "field 'reOther'", RelativeLayout.class);
    target.recyOther = Utils.findRequiredViewAsType(source, R.id.recy_other, "field 'recyOther'", RecyclerView.class);
    target.textOtherReminder = Utils.findRequiredViewAsType(source, R.id.text_other_reminder, "field 'textOtherReminder'", TextView.class);
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", ScrollView.class);
    target.imageNoData = Utils.findRequiredViewAsType(source, R.id.image_no_data, "field 'imageNoData'", ImageView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepareMoneyDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.btnClose = null;
    target.reHotel = null;
    target.recyHotel = null;
    target.textHotelReminder = null;
    target.divider1 = null;
    target.reTrans = null;
    target.recyTraffic = null;
    target.textTrafficReminder = null;
    target.divider2 = null;
    target.reOther = null;
    target.recyOther = null;
    target.textOtherReminder = null;
    target.scrollContent = null;
    target.imageNoData = null;
    target.textNoData = null;

    // Detaching the listener removes the view's link to the activity through the handler.
    view2131755323.setOnClickListener(null);
    view2131755323 = null;
  }
}
