/*
 * Finds the two ImageViews and three TextViews of a HomeSchemaAdapter.MyViewHolder in a row view
 * by resource id and stores them in the holder, then clears them in unbind. A missing id or a view
 * of another type fails the constructor.
 */
package com.brileto.yoto.mainpage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class HomeSchemaAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeSchemaAdapter.MyViewHolder target;

  @UiThread
  public HomeSchemaAdapter$MyViewHolder_ViewBinding(HomeSchemaAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'pic'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'pay'", TextView.class);
    target.places = Utils.findRequiredViewAsType(source, R.id.text_places, "field 'places'", TextView.class);
    // The error text names the field imageCollect, while the lookup itself uses the id
    // image_collec.
    target.imageCollect = Utils.findRequiredViewAsType(source, R.id.image_collec, "field 'imageCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSchemaAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw at the check above.
    this.target = null;

    target.pic = null;
    target.title = null;
    target.pay = null;
    target.places = null;
    target.imageCollect = null;
  }
}
