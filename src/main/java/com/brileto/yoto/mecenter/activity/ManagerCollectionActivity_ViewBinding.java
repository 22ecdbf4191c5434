/*
 * Looks up the five views of the collection screen (toolbar, refresh layout, list, and the
 * empty-state image and text) by id and stores them in the activity's fields, and unbind sets
 * those fields back to null. Both run on the UI thread, and a binding can be cleared only once.
 */
package com.brileto.yoto.mecenter.activity;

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

public class ManagerCollectionActivity_ViewBinding implements Unbinder {
  private ManagerCollectionActivity target;

  @UiThread
  public ManagerCollectionActivity_ViewBinding(ManagerCollectionActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // view must already be in place, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerCollectionActivity_ViewBinding(ManagerCollectionActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.imageNoData = Utils.findRequiredViewAsType(source, R.id.image_no_data, "field 'imageNoData'", ImageView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCollectionActivity target = this.target;
    // A second unbind throws instead of doing nothing; this.target is nulled before the fields so
    // that this check holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.refreshLayout = null;
    target.recycleView = null;
    target.imageNoData = null;
    target.textNoData = null;
  }
}
