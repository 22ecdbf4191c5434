/*
 * Links the time and name TextViews of a point row in the day outline to ChildViewHolder's fields.
 * Each is looked up by id under the row root, and unbind nulls them again.
 */
package com.brileto.yoto.linedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class SlideDayPointAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private SlideDayPointAdapter.ChildViewHolder target;

  @UiThread
  public SlideDayPointAdapter$ChildViewHolder_ViewBinding(SlideDayPointAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // Throws if text_point_time is absent from the row or is not a TextView.
    target.textPointTime = Utils.findRequiredViewAsType(source, R.id.text_point_time, "field 'textPointTime'", TextView.class);
    target.textPointName = Utils.findRequiredViewAsType(source, R.id.text_point_name, "field 'textPointName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideDayPointAdapter.ChildViewHolder target = this.target;
    // Unbinding twice throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPointTime = null;
    target.textPointName = null;
  }
}
