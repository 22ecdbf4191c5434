/*
 * Binds ReceiptDetailActivity's views and the click handler of its trip-line row, and undoes both
 * in unbind. The constructor looks up each field's id under the given root and fails at once on a
 * missing or mistyped view. It keeps the row view in a field so that unbind can detach the
 * listener it set. unbind throws if it is called a second time.
 */
package com.brileto.yoto.receiptandbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.CustomerToolbar;

public class ReceiptDetailActivity_ViewBinding implements Unbinder {
  private ReceiptDetailActivity target;

  /**
   * Holds the row bound to upto, so unbind can reach it and remove its listener.
   */
  private View view2131755547;

  @UiThread
  public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptDetailActivity_ViewBinding(final ReceiptDetailActivity target, View source) {
    this.target = target;

    target.invStatusTitle = Utils.findRequiredViewAsType(source, R.id.inv_status_title, "field 'invStatusTitle'", TextView.class);
    target.invStatus = Utils.findRequiredViewAsType(source, R.id.inv_status, "field 'invStatus'", TextView.class);
    target.express = Utils.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CustomerToolbar.class);
    // findRequiredView checks only that the view exists, not its type, because the handler accepts
    // a plain View.
    view2131755547 = Utils.findRequiredView(source, R.id.re_triplines, "method 'upto'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // does not start the trip-line screen twice.
    view2131755547.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upto(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call fail at the check above.
    this.target = null;

    target.invStatusTitle = null;
    target.invStatus = null;
    target.express = null;
    target.space = null;
    target.people = null;
    target.textId = null;
    target.lin = null;
    target.textTitle = null;
    target.textContent = null;
    target.money = null;
    target.textTime = null;
    target.num = null;
    target.time = null;
    target.titleLayout = null;

    // Removing the listener drops the reference to the activity that the anonymous handler holds
    // through the row view.
    view2131755547.setOnClickListener(null);
    view2131755547 = null;
  }
}
