/*
 * Connects RecommendNeedActivity's toolbar, list, refresh layout and no-data views by looking each
 * required id up under the given root and storing it, typed, in the activity's fields. No
 * listeners are bound here. unbind nulls the five fields once and throws IllegalStateException if
 * called again.
 */
package com.brileto.yoto.manager.activity;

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

public class RecommendNeedActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind clears it; null is the already-unbound marker.
   */
  private RecommendNeedActivity target;

  @UiThread
  public RecommendNeedActivity_ViewBinding(RecommendNeedActivity target) {
    // Uses the decor view as the root, so the content view must be set before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendNeedActivity_ViewBinding(RecommendNeedActivity target, View source) {
    this.target = target;

    target.needtitle = Utils.findRequiredViewAsType(source, R.id.need_title, "field 'needtitle'", WhiteToolbar.class);
    target.needrecycleview = Utils.findRequiredViewAsType(source, R.id.need_recycleview, "field 'needrecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imageNoData = Utils.findRequiredViewAsType(source, R.id.image_no_data, "field 'imageNoData'", ImageView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendNeedActivity target = this.target;
    // A second unbind fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needtitle = null;
    target.needrecycleview = null;
    target.refreshLayout = null;
    target.imageNoData = null;
    target.textNoData = null;
  }
}
