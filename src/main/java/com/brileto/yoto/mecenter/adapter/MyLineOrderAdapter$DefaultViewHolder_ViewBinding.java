/*
 * Connects the eight views of an order row to a holder. The constructor finds each id under the
 * source view, checks its type and stores it, and unbind later clears the same fields. The binding
 * keeps the holder only until unbind, so each instance serves one bind/unbind cycle.
 */
package com.brileto.yoto.mecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.view.RoundImageView;

public class MyLineOrderAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private MyLineOrderAdapter.DefaultViewHolder target;

  /**
   * Call on the UI thread. The row layout must contain all eight ids with these view types, or
   * construction throws naming the failing field.
   */
  @UiThread
  public MyLineOrderAdapter$DefaultViewHolder_ViewBinding(MyLineOrderAdapter.DefaultViewHolder target, View source) {
    this.target = target;

    target.imageManagerPhoto = Utils.findRequiredViewAsType(source, R.id.image_manager_photo, "field 'imageManagerPhoto'", RoundImageView.class);
    target.textManagerName = Utils.findRequiredViewAsType(source, R.id.text_manager_name, "field 'textManagerName'", TextView.class);
    target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'buttonAction'", Button.class);
    target.liDeleteItem = Utils.findRequiredViewAsType(source, R.id.li_delete_item, "field 'liDeleteItem'", LinearLayout.class);
    target.reOrderContent = Utils.findRequiredViewAsType(source, R.id.re_order_content, "field 'reOrderContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; that nulling is what
    // makes a second unbind throw.
    MyLineOrderAdapter.DefaultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageManagerPhoto = null;
    target.textManagerName = null;
    target.textPlace = null;
    target.textTime = null;
    target.textMoney = null;
    target.buttonAction = null;
    target.liDeleteItem = null;
    target.reOrderContent = null;
  }
}
