/*
 * Fills the four text fields of a DepositDetailAdapter.MyViewHolder from a row view, and clears
 * them on unbind. Each lookup throws if its id is missing or is not a TextView, so the row layout
 * must contain all four.
 */
package com.brileto.yoto.creditaccount.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class DepositDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DepositDetailAdapter.MyViewHolder target;

  @UiThread
  public DepositDetailAdapter$MyViewHolder_ViewBinding(DepositDetailAdapter.MyViewHolder target,
      View source) {
    // This reference also marks whether unbind has already run.
    this.target = target;

    target.itemMoneyState = Utils.findRequiredViewAsType(source, R.id.item_money_state, "field 'itemMoneyState'", TextView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemPay = Utils.findRequiredViewAsType(source, R.id.item_pay, "field 'itemPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositDetailAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMoneyState = null;
    target.itemMoney = null;
    target.itemTime = null;
    target.itemPay = null;
  }
}
