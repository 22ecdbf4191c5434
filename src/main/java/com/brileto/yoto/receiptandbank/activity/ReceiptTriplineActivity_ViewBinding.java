/*
 * Binds a ReceiptTriplineActivity's toolbar and RecyclerView fields to views found under a root
 * view, and clears them on unbind. No listeners are attached, so unbind only nulls fields. A
 * second unbind throws.
 */
package com.brileto.yoto.receiptandbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.CustomerToolbar;

public class ReceiptTriplineActivity_ViewBinding implements Unbinder {
  private ReceiptTriplineActivity target;

  @UiThread
  public ReceiptTriplineActivity_ViewBinding(ReceiptTriplineActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptTriplineActivity_ViewBinding(ReceiptTriplineActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CustomerToolbar.class);
    target.recycleviewId = Utils.findRequiredViewAsType(source, R.id.recycleview_id, "field 'recycleviewId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptTriplineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.titleLayout = null;
    target.recycleviewId = null;
  }
}
