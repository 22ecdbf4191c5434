/*
 * Wires the image and two text views of one item row into a HomeUserReaderAdapter.MyViewHolder and
 * clears them again in unbind. The holder's ButterKnife.bind call creates this object, and unbind
 * may be called only once.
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

public class HomeUserReaderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeUserReaderAdapter.MyViewHolder target;

  @UiThread
  public HomeUserReaderAdapter$MyViewHolder_ViewBinding(HomeUserReaderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing from the row or the view has the wrong
    // type; the quoted text names the field in that error.
    target.imageItemId = Utils.findRequiredViewAsType(source, R.id.image_item_id, "field 'imageItemId'", ImageView.class);
    target.textTitleId = Utils.findRequiredViewAsType(source, R.id.text_title_id, "field 'textTitleId'", TextView.class);
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUserReaderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItemId = null;
    target.textTitleId = null;
    target.textId = null;
  }
}
