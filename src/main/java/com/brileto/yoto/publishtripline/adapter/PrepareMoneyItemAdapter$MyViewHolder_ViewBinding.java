/*
 * Binds a reserve-fund row's three edit boxes (name, start amount, end amount) to the view
 * holder's fields and clears them on unbind. A missing box, or one of another type, fails the
 * lookup at once, and a second unbind throws.
 */
package com.brileto.yoto.publishtripline.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class PrepareMoneyItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PrepareMoneyItemAdapter.MyViewHolder target;

  @UiThread
  public PrepareMoneyItemAdapter$MyViewHolder_ViewBinding(PrepareMoneyItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_money_name, "field 'editName'", EditText.class);
    target.editStartMoney = Utils.findRequiredViewAsType(source, R.id.edit_start_money, "field 'editStartMoney'", EditText.class);
    target.editEndMoney = Utils.findRequiredViewAsType(source, R.id.edit_end_money, "field 'editEndMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepareMoneyItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editStartMoney = null;
    target.editEndMoney = null;
  }
}
