/*
 * Looks up the six views of a trip-line row by id under the source view, casts each to its
 * declared type and stores it in the holder. unbind clears the same fields once and throws if
 * called again.
 */
package com.brileto.yoto.mecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class MyCollectedTriplineAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private MyCollectedTriplineAdapter.DefaultViewHolder target;

  /**
   * Runs on the UI thread; any missing or mistyped id throws, with the quoted field name in the
   * message.
   */
  @UiThread
  public MyCollectedTriplineAdapter$DefaultViewHolder_ViewBinding(MyCollectedTriplineAdapter.DefaultViewHolder target, View source) {
    this.target = target;

    target.tripImage = Utils.findRequiredViewAsType(source, R.id.trip_image, "field 'tripImage'", ImageView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textSubtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'textSubtitle'", TextView.class);
    target.liDeleteItem = Utils.findRequiredViewAsType(source, R.id.li_delete_item, "field 'liDeleteItem'", LinearLayout.class);
    target.reItemContent = Utils.findRequiredViewAsType(source, R.id.re_item_content, "field 'reItemContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectedTriplineAdapter.DefaultViewHolder target = this.target;
    // The target field is nulled right after this check, so only the first call gets past it and
    // later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripImage = null;
    target.textMoney = null;
    target.textTitle = null;
    target.textSubtitle = null;
    target.liDeleteItem = null;
    target.reItemContent = null;
  }
}
