/*
 * Binds the five views of a receipt-history row into a ReceiptHistoryAdapter.ViewHolder by
 * resource id, and sets those fields back to null on unbind.
 */
package com.brileto.yoto.receiptandbank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class ReceiptHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. Unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ReceiptHistoryAdapter.ViewHolder target;

  @UiThread
  public ReceiptHistoryAdapter$ViewHolder_ViewBinding(ReceiptHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class. The quoted
    // field text goes into that error message.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.timeId = Utils.findRequiredViewAsType(source, R.id.time_id, "field 'timeId'", TextView.class);
    target.stateId = Utils.findRequiredViewAsType(source, R.id.state_id, "field 'stateId'", TextView.class);
    target.moneyId = Utils.findRequiredViewAsType(source, R.id.money_id, "field 'moneyId'", TextView.class);
    target.invDetailsId = Utils.findRequiredViewAsType(source, R.id.inv_details_id, "field 'invDetailsId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptHistoryAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.timeId = null;
    target.stateId = null;
    target.moneyId = null;
    target.invDetailsId = null;
  }
}
