/*
 * Connects ManagerSearchActivity's annotated fields and click methods to views found by id under a
 * root view. Each lookup is required and cast to the field's type, and text_clear and text_cancel
 * get debouncing click listeners that call clickClear and clickCancel. unbind reverses this
 * exactly once: it drops the target first, nulls every bound field, detaches both listeners, and
 * throws if called again.
 */
package com.brileto.yoto.mainpage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brileto.yoto.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ManagerSearchActivity_ViewBinding implements Unbinder {
  private ManagerSearchActivity target;

  /**
   * Kept so unbind can remove their listeners; text_cancel has no field in the activity and is
   * held only here.
   */
  private View textClearView;
  private View textCancelView;

  @UiThread
  public ManagerSearchActivity_ViewBinding(ManagerSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerSearchActivity_ViewBinding(final ManagerSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // Looked up once and then cast, because this view backs both a field and a click method; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.text_clear, "field 'textClear' and method 'clickClear'");
    target.textClear = Utils.castView(view, R.id.text_clear, "field 'textClear'", TextView.class);
    textClearView = view;
    // The debouncing listener filters rapid repeat taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
    target.flowRecentSearch = Utils.findRequiredViewAsType(source, R.id.flow_recent_search, "field 'flowRecentSearch'", TagFlowLayout.class);
    target.flowHotSearch = Utils.findRequiredViewAsType(source, R.id.flow_hot_search, "field 'flowHotSearch'", TagFlowLayout.class);
    target.recyResult = Utils.findRequiredViewAsType(source, R.id.recy_result, "field 'recyResult'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.reQuickSearch = Utils.findRequiredViewAsType(source, R.id.re_quick_search, "field 'reQuickSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'clickCancel'");
    textCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerSearchActivity target = this.target;
    // target is cleared before the fields, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.textClear = null;
    target.flowRecentSearch = null;
    target.flowHotSearch = null;
    target.recyResult = null;
    target.refreshLayout = null;
    target.reQuickSearch = null;

    textClearView.setOnClickListener(null);
    textClearView = null;
    textCancelView.setOnClickListener(null);
    textCancelView = null;
  }
}
