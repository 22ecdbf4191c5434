/*
 * Binds the eight view fields of the recommended-need row holder to views looked up by id in an
 * inflated row, and clears them on unbind. The constructor stores the holder and fills each field,
 * and a missing or mistyped view makes the lookup throw. unbind nulls the stored holder and every
 * field, and a second call throws.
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

public class HomeManagerRecommendNeedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null on unbind so that a repeated unbind can be detected.
   */
  private HomeManagerRecommendNeedAdapter.MyViewHolder target;

  @UiThread
  public HomeManagerRecommendNeedAdapter$MyViewHolder_ViewBinding(
      HomeManagerRecommendNeedAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The description argument names the field in the exception thrown when the id is absent under
    // source or the view has another class.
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
    HomeManagerRecommendNeedAdapter.MyViewHolder target = this.target;
    // Repeated unbinding is rejected, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
