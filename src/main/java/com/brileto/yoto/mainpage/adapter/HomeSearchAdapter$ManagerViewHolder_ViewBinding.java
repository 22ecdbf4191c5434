/*
 * Binds the photo, name, rating bar and tag views of a HomeSearchAdapter manager row from the row
 * view given by ButterKnife.bind in the holder, and nulls them on unbind. The photo must be a
 * RoundImageView and the rating view a MyRatingBar. A missing id or another type throws during
 * binding.
 */
package com.brileto.yoto.mainpage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.MyRatingBar;
import com.brileto.yoto.view.RoundImageView;

public class HomeSearchAdapter$ManagerViewHolder_ViewBinding implements Unbinder {
  private HomeSearchAdapter.ManagerViewHolder target;

  @UiThread
  public HomeSearchAdapter$ManagerViewHolder_ViewBinding(HomeSearchAdapter.ManagerViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photo'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    // The id is rating_star while the field is ratingBar; both must stay in step with the manager
    // item layout.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_star, "field 'ratingBar'", MyRatingBar.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchAdapter.ManagerViewHolder target = this.target;
    // unbind runs once; a repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.ratingBar = null;
    target.tag = null;
  }
}
