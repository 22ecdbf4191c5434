/*
 * Binds the five views of one item_manager_line row into a MyViewHolder and later releases them.
 * The constructor looks up each view by id under the given source view and stores it in the
 * holder. unbind clears those fields once and refuses a second call.
 */
package com.brileto.yoto.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class ManagerLineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ManagerLineAdapter.MyViewHolder target;

  @UiThread
  public ManagerLineAdapter$MyViewHolder_ViewBinding(ManagerLineAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or its view is not of the requested
    // class, and the quoted field name goes into that error text.
    target.pic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'pic'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'title'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'pay'", TextView.class);
    target.places = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'places'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.text_time_range, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerLineAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.title = null;
    target.pay = null;
    target.places = null;
    target.time = null;
  }
}
