/*
 * Links the day and city TextViews of a day header row to GroupViewHolder's fields. Each is looked
 * up by id under the row root and checked for type, and unbind nulls both again.
 */
package com.brileto.yoto.linedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class SlideDayPointAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private SlideDayPointAdapter.GroupViewHolder target;

  @UiThread
  public SlideDayPointAdapter$GroupViewHolder_ViewBinding(SlideDayPointAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideDayPointAdapter.GroupViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDay = null;
    target.textCity = null;
  }
}
