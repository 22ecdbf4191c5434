/*
 * Binds the image and two text views of one row into a HomeUserReaderManagerAdapter.MyViewHolder
 * and releases them in unbind. The ButterKnife.bind call in the holder's constructor creates it.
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

public class HomeUserReaderManagerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeUserReaderManagerAdapter.MyViewHolder target;

  @UiThread
  public HomeUserReaderManagerAdapter$MyViewHolder_ViewBinding(
      HomeUserReaderManagerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing or mistyped view makes these lookups throw when the row is bound rather than later
    // when it is filled.
    target.imageItemId = Utils.findRequiredViewAsType(source, R.id.image_item_id, "field 'imageItemId'", ImageView.class);
    target.textTitleId = Utils.findRequiredViewAsType(source, R.id.text_title_id, "field 'textTitleId'", TextView.class);
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUserReaderManagerAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws here; nulling this.target before clearing the fields is what marks
    // the binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItemId = null;
    target.textTitleId = null;
    target.textId = null;
  }
}
