/*
 * Fills the five view fields of a HomeManagerSearchAdapter row holder from the row view that
 * ButterKnife.bind in the holder's constructor passes as source, and nulls them on unbind. Each id
 * must exist in the item layout with the stated type, or binding throws and names the field.
 */
package com.brileto.yoto.mainpage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.view.RoundImageView;

public class HomeManagerSearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeManagerSearchAdapter.MyViewHolder target;

  @UiThread
  public HomeManagerSearchAdapter$MyViewHolder_ViewBinding(HomeManagerSearchAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The photo view must be a RoundImageView; a plain ImageView at this id would fail the type
    // check.
    target.imageUserPhoto = Utils.findRequiredViewAsType(source, R.id.image_user_photo, "field 'imageUserPhoto'", RoundImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textTriplinePlace = Utils.findRequiredViewAsType(source, R.id.text_tripline_place, "field 'textTriplinePlace'", TextView.class);
    target.textTriplineTime = Utils.findRequiredViewAsType(source, R.id.text_tripline_time, "field 'textTriplineTime'", TextView.class);
    target.textTriplinePrice = Utils.findRequiredViewAsType(source, R.id.text_tripline_price, "field 'textTriplinePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManagerSearchAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserPhoto = null;
    target.textUserName = null;
    target.textTriplinePlace = null;
    target.textTriplineTime = null;
    target.textTriplinePrice = null;
  }
}
