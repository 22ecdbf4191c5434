/*
 * Binds the photo, name, rating bar and price views of a SelecteManagerAdapter row from the row
 * view its holder passes in, and nulls them on unbind. The ids must resolve within that row to a
 * RoundImageView, a TextView, a MyRatingBar and a TextView in turn, or binding throws.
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

public class SelecteManagerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelecteManagerAdapter.MyViewHolder target;

  @UiThread
  public SelecteManagerAdapter$MyViewHolder_ViewBinding(SelecteManagerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", RoundImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_star, "field 'ratingBar'", MyRatingBar.class);
    // text_price is specific to this row layout, while the other three ids match those of the
    // search manager row.
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecteManagerAdapter.MyViewHolder target = this.target;
    // After the first unbind target is null, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePhoto = null;
    target.textName = null;
    target.ratingBar = null;
    target.textPrice = null;
  }
}
