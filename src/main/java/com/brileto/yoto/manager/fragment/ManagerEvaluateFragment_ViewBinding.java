/*
 * Binds the comment fragment's tag layout, its comment list, its refresh layout and the two
 * layouts it switches between for empty and filled results, then releases them. The constructor
 * fills the fragment's fields from the source view, and unbind nulls them once.
 */
package com.brileto.yoto.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.zhy.view.flowlayout.FlowLayout;

public class ManagerEvaluateFragment_ViewBinding implements Unbinder {
  private ManagerEvaluateFragment target;

  @UiThread
  public ManagerEvaluateFragment_ViewBinding(ManagerEvaluateFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source or the view found has another class, and
    // it names the field in the message.
    target.flowEvaluation = Utils.findRequiredViewAsType(source, R.id.flow_evaluation, "field 'flowEvaluation'", FlowLayout.class);
    target.recyUserEvaluate = Utils.findRequiredViewAsType(source, R.id.recy_user_evaluate, "field 'recyUserEvaluate'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.reNoData = Utils.findRequiredViewAsType(source, R.id.re_no_data_layout, "field 'reNoData'", RelativeLayout.class);
    target.reDataLayout = Utils.findRequiredViewAsType(source, R.id.re_data_layout, "field 'reDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerEvaluateFragment target = this.target;
    // A second unbind throws rather than passing silently, since target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowEvaluation = null;
    target.recyUserEvaluate = null;
    target.refreshLayout = null;
    target.reNoData = null;
    target.reDataLayout = null;
  }
}
