/*
 * Binds the receipt-history screen's back button, list and refresh layout to the activity, and
 * sends clicks on the back button to onViewClicked through a debouncing listener. unbind clears
 * the three fields, removes the click listener and may run only once.
 */
package com.brileto.yoto.receiptandbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceiptHistoryActivity_ViewBinding implements Unbinder {
  private ReceiptHistoryActivity target;

  /**
   * Held so that unbind can detach the listener from the same view.
   */
  private View backIdView;

  @UiThread
  public ReceiptHistoryActivity_ViewBinding(ReceiptHistoryActivity target) {
    // Uses the decor view as the search root for the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptHistoryActivity_ViewBinding(final ReceiptHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing back_id view reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.back_id, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.back_id, "field 'backId'", ImageView.class);
    backIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backId = null;
    target.recycleview = null;
    target.refreshLayout = null;

    // Detaching the listener drops the reference to the activity that the listener captured.
    backIdView.setOnClickListener(null);
    backIdView = null;
  }
}
