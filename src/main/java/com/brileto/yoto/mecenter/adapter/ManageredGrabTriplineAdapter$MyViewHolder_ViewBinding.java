/*
 * Fills the eight view fields of a grabbed-tripline row holder from its row view, including the
 * connect label and the cancel text, and empties them again on unbind. The constructor looks each
 * id up once. Utils.findRequiredViewAsType throws if the id is missing, and the quoted field name
 * appears in the error. The holder is kept only so unbind can null those fields, and a second
 * unbind throws IllegalStateException.
 */
package com.brileto.yoto.mecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.view.RoundImageView;

public class ManageredGrabTriplineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; after that, null marks the bindings as
   * cleared.
   */
  private ManageredGrabTriplineAdapter.MyViewHolder target;

  @UiThread
  public ManageredGrabTriplineAdapter$MyViewHolder_ViewBinding(
      ManageredGrabTriplineAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textPublishTime = Utils.findRequiredViewAsType(source, R.id.text_publish_time, "field 'textPublishTime'", TextView.class);
    target.textConnectManager = Utils.findRequiredViewAsType(source, R.id.text_connect_manager, "field 'textConnectManager'", TextView.class);
    target.imageManagerPhoto = Utils.findRequiredViewAsType(source, R.id.image_manager_photo, "field 'imageManagerPhoto'", RoundImageView.class);
    target.textManagerName = Utils.findRequiredViewAsType(source, R.id.text_manager_name, "field 'textManagerName'", TextView.class);
    target.textTriplinePlace = Utils.findRequiredViewAsType(source, R.id.text_tripline_place, "field 'textTriplinePlace'", TextView.class);
    target.textTriplineTime = Utils.findRequiredViewAsType(source, R.id.text_tripline_time, "field 'textTriplineTime'", TextView.class);
    target.textTriplinePrice = Utils.findRequiredViewAsType(source, R.id.text_tripline_price, "field 'textTriplinePrice'", TextView.class);
    target.textCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'textCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageredGrabTriplineAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat call fails at the check above rather than touching the holder
    // again.
    this.target = null;

    target.textPublishTime = null;
    target.textConnectManager = null;
    target.imageManagerPhoto = null;
    target.textManagerName = null;
    target.textTriplinePlace = null;
    target.textTriplineTime = null;
    target.textTriplinePrice = null;
    target.textCancel = null;
  }
}
