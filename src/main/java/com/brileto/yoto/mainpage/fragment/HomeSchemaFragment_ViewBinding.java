/*
 * Binds the home schema fragment's views and header clicks to a fragment object. The constructor
 * looks up each required view in the source view, assigns it to the fragment's field and attaches
 * click listeners to the three header containers, which call the fragment's click methods. unbind
 * undoes this by nulling the fields and removing the listeners, and it may run only once.
 */
package com.brileto.yoto.mainpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brileto.yoto.R;

public class HomeSchemaFragment_ViewBinding implements Unbinder {
  private HomeSchemaFragment target;

  /**
   * These hold the clicked containers so that unbind can detach their listeners.
   */
  private View defaultSortView;
  private View citySortView;
  private View timeSortView;

  @UiThread
  public HomeSchemaFragment_ViewBinding(final HomeSchemaFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws here with the quoted field name in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // One lookup serves both the reDefaultSort field and its click handler.
    view = Utils.findRequiredView(source, R.id.re_default_sort, "field 'reDefaultSort' and method 'clickDefaultSort'");
    target.reDefaultSort = Utils.castView(view, R.id.re_default_sort, "field 'reDefaultSort'", RelativeLayout.class);
    defaultSortView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefaultSort(p0);
      }
    });
    // Bound from the fragment's own layout; the sort popup has a view with the same id, but it is
    // looked up in the popup's inflated view.
    target.textSort = Utils.findRequiredViewAsType(source, R.id.text_default_sort, "field 'textSort'", TextView.class);
    target.image_default_sort = Utils.findRequiredViewAsType(source, R.id.image_default_sort, "field 'image_default_sort'", ImageView.class);
    target.imageCitySort = Utils.findRequiredViewAsType(source, R.id.image_city_sort, "field 'imageCitySort'", ImageView.class);
    target.imageTimeSort = Utils.findRequiredViewAsType(source, R.id.image_time_sort, "field 'imageTimeSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_city_sort, "method 'clickCitySort'");
    citySortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCitySort(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_time_sort, "method 'clickTimeSort'");
    timeSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTimeSort(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSchemaFragment target = this.target;
    // A second call throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh_layout = null;
    target.reDefaultSort = null;
    target.textSort = null;
    target.image_default_sort = null;
    target.imageCitySort = null;
    target.imageTimeSort = null;

    // Removing the listeners keeps the views from holding on to the fragment after unbinding.
    defaultSortView.setOnClickListener(null);
    defaultSortView = null;
    citySortView.setOnClickListener(null);
    citySortView = null;
    timeSortView.setOnClickListener(null);
    timeSortView = null;
  }
}
