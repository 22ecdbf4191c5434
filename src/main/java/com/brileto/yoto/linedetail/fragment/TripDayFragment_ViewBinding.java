/*
 * Assigns TripDayFragment's day RecyclerView, container LinearLayout and up ImageView from the
 * fragment's root view. Each is looked up by id and checked for type, and unbind clears all three.
 */
package com.brileto.yoto.linedetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class TripDayFragment_ViewBinding implements Unbinder {
  private TripDayFragment target;

  @UiThread
  public TripDayFragment_ViewBinding(TripDayFragment target, View source) {
    this.target = target;

    target.recyDays = Utils.findRequiredViewAsType(source, R.id.recy_days, "field 'recyDays'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.imageUp = Utils.findRequiredViewAsType(source, R.id.image_up, "field 'imageUp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDayFragment target = this.target;
    // Guards against a second unbind: once target is null the bindings are gone, and calling again
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyDays = null;
    target.container = null;
    target.imageUp = null;
  }
}
