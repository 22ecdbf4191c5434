/*
 * Binds the picture, title, pay and places views of a HomeSearchAdapter trip-line row from the row
 * view its holder passes in, and nulls them on unbind. Each id must exist in the line item layout
 * with the given type, or binding throws.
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

public class HomeSearchAdapter$LineViewHolder_ViewBinding implements Unbinder {
  private HomeSearchAdapter.LineViewHolder target;

  @UiThread
  public HomeSearchAdapter$LineViewHolder_ViewBinding(HomeSearchAdapter.LineViewHolder target, View source) {
    this.target = target;

    // The field names here differ from the ids (pic for image_pic, and so on); the message string
    // names the field, not the id.
    target.pic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'pic'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'pay'", TextView.class);
    target.places = Utils.findRequiredViewAsType(source, R.id.text_places, "field 'places'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchAdapter.LineViewHolder target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.title = null;
    target.pay = null;
    target.places = null;
  }
}
