/*
 * Binds the nine view fields of the grab-tripline row holder to views found by id under an
 * inflated row, and clears them again on unbind. The constructor stores the holder and fills each
 * field from the source view. A missing view, or one of another class, makes the lookup throw.
 * unbind nulls the stored holder and then every field, and it may succeed only once per binding.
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
import com.brileto.yoto.view.RoundImageView;

public class HomeManagerGrabTriplineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null on unbind, which is how a repeated
   * unbind is detected.
   */
  private HomeManagerGrabTriplineAdapter.MyViewHolder target;

  @UiThread
  public HomeManagerGrabTriplineAdapter$MyViewHolder_ViewBinding(
      HomeManagerGrabTriplineAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a description of the field, which appears in the exception message if the
    // id is not found under source or the view is not of the requested class.
    target.imageManagerPhoto = Utils.findRequiredViewAsType(source, R.id.image_manager_photo, "field 'imageManagerPhoto'", RoundImageView.class);
    target.textManagerName = Utils.findRequiredViewAsType(source, R.id.text_manager_name, "field 'textManagerName'", TextView.class);
    target.textPublishTime = Utils.findRequiredViewAsType(source, R.id.text_publish_time, "field 'textPublishTime'", TextView.class);
    target.imageDivider = Utils.findRequiredViewAsType(source, R.id.image_divider, "field 'imageDivider'", ImageView.class);
    target.textTriplinePlace = Utils.findRequiredViewAsType(source, R.id.text_tripline_place, "field 'textTriplinePlace'", TextView.class);
    target.textTriplineTime = Utils.findRequiredViewAsType(source, R.id.text_tripline_time, "field 'textTriplineTime'", TextView.class);
    target.textTriplinePrice = Utils.findRequiredViewAsType(source, R.id.text_tripline_price, "field 'textTriplinePrice'", TextView.class);
    target.imageConnectUser = Utils.findRequiredViewAsType(source, R.id.image_connect_user, "field 'imageConnectUser'", ImageView.class);
    target.textConnectManager = Utils.findRequiredViewAsType(source, R.id.text_connect_manager, "field 'textConnectManager'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManagerGrabTriplineAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, so callers must unbind each binding exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so this binding no longer
    // reaches the holder's views once unbind returns.
    this.target = null;

    target.imageManagerPhoto = null;
    target.textManagerName = null;
    target.textPublishTime = null;
    target.imageDivider = null;
    target.textTriplinePlace = null;
    target.textTriplineTime = null;
    target.textTriplinePrice = null;
    target.imageConnectUser = null;
    target.textConnectManager = null;
  }
}
