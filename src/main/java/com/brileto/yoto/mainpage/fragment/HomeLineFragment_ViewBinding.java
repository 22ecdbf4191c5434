/*
 * Connects a HomeLineFragment to its layout views and releases them again. The constructor fills
 * the fragment's eight view fields from the root view. It gives the three "more" rows debounced
 * click listeners that call moreTheme, moreManager and moreCompleted. Those three views are kept
 * here so that unbind, which may run only once, can remove their listeners after nulling the
 * fragment's fields.
 */
package com.brileto.yoto.mainpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.youth.banner.Banner;

public class HomeLineFragment_ViewBinding implements Unbinder {
  private HomeLineFragment target;

  private View view2131755698;

  private View view2131755701;

  private View view2131755704;

  /**
   * Any of these ids missing from source makes the lookup throw, with the quoted field or method
   * name in the message, so a mismatched layout fails at bind time.
   */
  @UiThread
  public HomeLineFragment_ViewBinding(final HomeLineFragment target, View source) {
    this.target = target;

    View view;
    target.schemaRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_view_schema, "field 'schemaRecycle'", RecyclerView.class);
    target.managerRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_view_manager, "field 'managerRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.re_more_theme, "field 're_more_theme' and method 'moreTheme'");
    target.re_more_theme = Utils.castView(view, R.id.re_more_theme, "field 're_more_theme'", RelativeLayout.class);
    view2131755698 = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable step runs, so
    // a quick double tap calls moreTheme only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreTheme();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_more_manager, "field 're_more_manager' and method 'moreManager'");
    target.re_more_manager = Utils.castView(view, R.id.re_more_manager, "field 're_more_manager'", RelativeLayout.class);
    view2131755701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreManager();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_orders, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_pics, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.re_more_completed, "field 'reMoreCompleted' and method 'moreCompleted'");
    target.reMoreCompleted = Utils.castView(view, R.id.re_more_completed, "field 'reMoreCompleted'", RelativeLayout.class);
    view2131755704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreCompleted();
      }
    });
    target.recycleViewCompletedTripline = Utils.findRequiredViewAsType(source, R.id.recycle_view_completed_tripline, "field 'recycleViewCompletedTripline'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLineFragment target = this.target;
    // Throws on a second call, since the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schemaRecycle = null;
    target.managerRecycle = null;
    target.re_more_theme = null;
    target.re_more_manager = null;
    target.recyclerView = null;
    target.banner = null;
    target.reMoreCompleted = null;
    target.recycleViewCompletedTripline = null;

    // Detaching the listeners drops the views' references to the handlers, which capture the
    // fragment.
    view2131755698.setOnClickListener(null);
    view2131755698 = null;
    view2131755701.setOnClickListener(null);
    view2131755701 = null;
    view2131755704.setOnClickListener(null);
    view2131755704 = null;
  }
}
