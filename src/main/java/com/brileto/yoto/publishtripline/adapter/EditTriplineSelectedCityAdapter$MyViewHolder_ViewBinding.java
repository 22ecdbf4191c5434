/*
 * Binds the city name and delete mark of one selected-city row to the view holder's fields and
 * clears them on unbind, which throws if called twice.
 */
package com.brileto.yoto.publishtripline.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class EditTriplineSelectedCityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EditTriplineSelectedCityAdapter.MyViewHolder target;

  @UiThread
  public EditTriplineSelectedCityAdapter$MyViewHolder_ViewBinding(EditTriplineSelectedCityAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'textDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTriplineSelectedCityAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCity = null;
    target.textDelete = null;
  }
}
