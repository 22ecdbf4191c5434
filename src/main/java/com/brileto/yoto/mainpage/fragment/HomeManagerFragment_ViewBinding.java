/*
 * Binds the fragment's grid and refresh layout fields to views in the inflated layout, and clears
 * them again. The constructor looks each view up by id through findRequiredViewAsType, which fails
 * when the view is missing or of another type. A later unbind sets both fields to null, and
 * calling unbind a second time throws IllegalStateException.
 */
package com.brileto.yoto.mainpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brileto.yoto.R;

public class HomeManagerFragment_ViewBinding implements Unbinder {
  private HomeManagerFragment target;

  @UiThread
  public HomeManagerFragment_ViewBinding(HomeManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_managers, "field 'recyclerView'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh_layout = null;
  }
}
