/*
 * Binds DepositDetailActivity's five view fields from a view tree in the ButterKnife style, and
 * unbind clears them again. The one-argument constructor searches the activity's whole window.
 * unbind may run only once; a second call throws.
 */
package com.brileto.yoto.creditaccount.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class DepositDetailActivity_ViewBinding implements Unbinder {
  private DepositDetailActivity target;

  @UiThread
  public DepositDetailActivity_ViewBinding(DepositDetailActivity target) {
    // The decor view is the root of the whole window, so every bound id is looked up from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositDetailActivity_ViewBinding(DepositDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.recyDeposit = Utils.findRequiredViewAsType(source, R.id.recy_deposit, "field 'recyDeposit'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imageNoData = Utils.findRequiredViewAsType(source, R.id.image_no_data, "field 'imageNoData'", ImageView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

    @CallSuper
  @Override
  public void unbind() {
    DepositDetailActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call fails at the check
    // above.
    this.target = null;

    target.titleLayout = null;
    target.recyDeposit = null;
    target.refreshLayout = null;
    target.imageNoData = null;
    target.textNoData = null;
  }
}
