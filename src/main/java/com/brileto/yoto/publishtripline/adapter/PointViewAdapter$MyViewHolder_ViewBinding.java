/*
 * Binds the eight view fields of a point-list row holder to the views with matching ids inside the
 * row, and clears them again on unbind. The constructor looks up each id under source and casts it
 * to the field's widget type. Utils.findRequiredViewAsType fails with the quoted field name when a
 * view is missing or has another type.
 */
package com.brileto.yoto.publishtripline.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class PointViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings have been cleared.
   */
  private PointViewAdapter.MyViewHolder target;

  @UiThread
  public PointViewAdapter$MyViewHolder_ViewBinding(PointViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.textNumberOrder = Utils.findRequiredViewAsType(source, R.id.text_number_order, "field 'textNumberOrder'", TextView.class);
    target.textChoseViewType = Utils.findRequiredViewAsType(source, R.id.text_chose_view_type, "field 'textChoseViewType'", TextView.class);
    target.editViewName = Utils.findRequiredViewAsType(source, R.id.edit_view_name, "field 'editViewName'", EditText.class);
    target.textChoseViewTime = Utils.findRequiredViewAsType(source, R.id.text_chose_view_time, "field 'textChoseViewTime'", TextView.class);
    target.editViewContent = Utils.findRequiredViewAsType(source, R.id.edit_view_content, "field 'editViewContent'", EditText.class);
    target.textWordNumber = Utils.findRequiredViewAsType(source, R.id.text_word_number, "field 'textWordNumber'", TextView.class);
    target.addPicture = Utils.findRequiredViewAsType(source, R.id.image_add_picture, "field 'addPicture'", ImageView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.image_picture, "field 'picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied into a local so its fields can still be cleared after this.target is
    // set to null.
    PointViewAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNumberOrder = null;
    target.textChoseViewType = null;
    target.editViewName = null;
    target.textChoseViewTime = null;
    target.editViewContent = null;
    target.textWordNumber = null;
    target.addPicture = null;
    target.picture = null;
  }
}
