/*
 * Binds the five views of a trip-line row into a ReceiptTriplineAdapter.ViewHolder by resource id,
 * and sets them back to null on unbind.
 */
package com.brileto.yoto.receiptandbank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class ReceiptTriplineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This field is null once unbind has run.
   */
  private ReceiptTriplineAdapter.ViewHolder target;

  @UiThread
  public ReceiptTriplineAdapter$ViewHolder_ViewBinding(ReceiptTriplineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another class, and the error
    // message names the field.
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textStartPlace = Utils.findRequiredViewAsType(source, R.id.text_start_place, "field 'textStartPlace'", TextView.class);
    target.textArrivePlace = Utils.findRequiredViewAsType(source, R.id.text_arrive_place, "field 'textArrivePlace'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptTriplineAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSelect = null;
    target.textTime = null;
    target.textStartPlace = null;
    target.textArrivePlace = null;
    target.textPrice = null;
  }
}
