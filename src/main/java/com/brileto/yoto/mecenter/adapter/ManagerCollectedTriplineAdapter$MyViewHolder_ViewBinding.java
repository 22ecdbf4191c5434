/*
 * Fills the eight view fields of a collected-tripline row holder from its row view, and empties
 * them again on unbind. The constructor looks each id up once. Utils.findRequiredViewAsType throws
 * if the id is absent from the view, and the quoted field name appears in that error. The holder
 * is kept only so unbind can null its fields, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.brileto.yoto.mecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.view.RoundImageView;

public class ManagerCollectedTriplineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null here afterwards is how a repeat
   * unbind is detected.
   */
  private ManagerCollectedTriplineAdapter.MyViewHolder target;

  @UiThread
  public ManagerCollectedTriplineAdapter$MyViewHolder_ViewBinding(
      ManagerCollectedTriplineAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imageManagerPhoto = Utils.findRequiredViewAsType(source, R.id.image_manager_photo, "field 'imageManagerPhoto'", RoundImageView.class);
    target.textManagerName = Utils.findRequiredViewAsType(source, R.id.text_manager_name, "field 'textManagerName'", TextView.class);
    target.textPublishTime = Utils.findRequiredViewAsType(source, R.id.text_publish_time, "field 'textPublishTime'", TextView.class);
    target.textTriplinePlace = Utils.findRequiredViewAsType(source, R.id.text_tripline_place, "field 'textTriplinePlace'", TextView.class);
    target.textTriplineTime = Utils.findRequiredViewAsType(source, R.id.text_tripline_time, "field 'textTriplineTime'", TextView.class);
    target.textTriplinePrice = Utils.findRequiredViewAsType(source, R.id.text_tripline_price, "field 'textTriplinePrice'", TextView.class);
    target.imageCollec = Utils.findRequiredViewAsType(source, R.id.image_collec, "field 'imageCollec'", ImageView.class);
    target.textGrabTripline = Utils.findRequiredViewAsType(source, R.id.text_grab_tripline, "field 'textGrabTripline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCollectedTriplineAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the holder once unbind
    // returns.
    this.target = null;

    target.imageManagerPhoto = null;
    target.textManagerName = null;
    target.textPublishTime = null;
    target.textTriplinePlace = null;
    target.textTriplineTime = null;
    target.textTriplinePrice = null;
    target.imageCollec = null;
    target.textGrabTripline = null;
  }
}
