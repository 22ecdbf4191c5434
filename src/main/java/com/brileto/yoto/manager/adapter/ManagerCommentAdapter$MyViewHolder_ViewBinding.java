package com.brileto.yoto.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.MyRatingBar;
import com.brileto.yoto.view.RoundImageView;

public class ManagerCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ManagerCommentAdapter.MyViewHolder target;

  @UiThread
  public ManagerCommentAdapter$MyViewHolder_ViewBinding(ManagerCommentAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", RoundImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_star, "field 'ratingBar'", MyRatingBar.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCommentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePhoto = null;
    target.textName = null;
    target.ratingBar = null;
    target.textTime = null;
    target.textContent = null;
  }
}
