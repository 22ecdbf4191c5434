/*
 * Fills the view fields of HomeManagerFallAdapter's row holder by resource id from the inflated
 * item_home_manager_fall row, and empties them on unbind. It mirrors the binding of the other home
 * adapter. Both row layouts must therefore carry the same eight ids with matching view types, or
 * building the holder fails.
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
import com.brileto.yoto.mainpage.view.MyRatingBar;

public class HomeManagerFallAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; null after unbind.
   */
  private HomeManagerFallAdapter.MyViewHolder target;

  @UiThread
  public HomeManagerFallAdapter$MyViewHolder_ViewBinding(HomeManagerFallAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_star, "field 'ratingBar'", MyRatingBar.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.text_tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.text_tag2, "field 'tag2'", TextView.class);
    target.itag1 = Utils.findRequiredViewAsType(source, R.id.image_tag1, "field 'itag1'", ImageView.class);
    target.itag2 = Utils.findRequiredViewAsType(source, R.id.image_tag2, "field 'itag2'", ImageView.class);
    target.imageCollect = Utils.findRequiredViewAsType(source, R.id.image_collec, "field 'imageCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManagerFallAdapter.MyViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the check above trips on any later
    // call.
    this.target = null;

    target.pic = null;
    target.name = null;
    target.ratingBar = null;
    target.tag1 = null;
    target.tag2 = null;
    target.itag1 = null;
    target.itag2 = null;
    target.imageCollect = null;
  }
}
