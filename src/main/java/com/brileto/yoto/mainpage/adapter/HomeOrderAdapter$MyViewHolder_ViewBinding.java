/*
 * Finds the ten TextViews of a HomeOrderAdapter.MyViewHolder in an inflated row by resource id and
 * stores them in the holder's fields, then sets those fields back to null in unbind. The
 * constructor does every lookup at once, so the row layout must contain each id with a TextView
 * behind it, or construction fails. The holder is kept only so that unbind can clear the same
 * fields later.
 */
package com.brileto.yoto.mainpage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class HomeOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind, and null afterwards, which is how a repeated
   * unbind is detected.
   */
  private HomeOrderAdapter.MyViewHolder target;

  @UiThread
  public HomeOrderAdapter$MyViewHolder_ViewBinding(HomeOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing or its view is
    // not a TextView.
    target.textOrderStatus = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'textOrderStatus'", TextView.class);
    target.textStartCity = Utils.findRequiredViewAsType(source, R.id.text_start_city, "field 'textStartCity'", TextView.class);
    target.textArriveCity = Utils.findRequiredViewAsType(source, R.id.text_arrive_city, "field 'textArriveCity'", TextView.class);
    target.textPeopleNumber = Utils.findRequiredViewAsType(source, R.id.text_people_number, "field 'textPeopleNumber'", TextView.class);
    target.textPayClass = Utils.findRequiredViewAsType(source, R.id.text_pay_class, "field 'textPayClass'", TextView.class);
    target.textStartMoney = Utils.findRequiredViewAsType(source, R.id.text_start_money, "field 'textStartMoney'", TextView.class);
    target.textArriveMoney = Utils.findRequiredViewAsType(source, R.id.text_arrive_money, "field 'textArriveMoney'", TextView.class);
    target.textStartDate = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'textStartDate'", TextView.class);
    target.textArriveDate = Utils.findRequiredViewAsType(source, R.id.text_arrive_date, "field 'textArriveDate'", TextView.class);
    target.textCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'textCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind throws at the check above
    // instead of clearing a holder twice.
    this.target = null;

    target.textOrderStatus = null;
    target.textStartCity = null;
    target.textArriveCity = null;
    target.textPeopleNumber = null;
    target.textPayClass = null;
    target.textStartMoney = null;
    target.textArriveMoney = null;
    target.textStartDate = null;
    target.textArriveDate = null;
    target.textCancel = null;
  }
}
