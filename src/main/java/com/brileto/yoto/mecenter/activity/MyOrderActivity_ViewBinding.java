/*
 * Binds MyOrderActivity's five view fields to views found by id under a source view, and clears
 * them again on unbind. Each lookup fails with the quoted field description if the id is missing
 * or has the wrong type. The one-argument constructor searches the activity's decor view, so the
 * activity's content must be set first.
 */
package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.recyOrders = Utils.findRequiredViewAsType(source, R.id.recy_orders, "field 'recyOrders'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.reNoDataLayout = Utils.findRequiredViewAsType(source, R.id.re_no_data_layout, "field 'reNoDataLayout'", RelativeLayout.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind() throws instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.recyOrders = null;
    target.refreshLayout = null;
    target.reNoDataLayout = null;
    target.textNoData = null;
  }
}
