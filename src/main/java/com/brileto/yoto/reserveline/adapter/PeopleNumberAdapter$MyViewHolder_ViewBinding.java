/*
 * Binds the text_number TextView into the number field of a PeopleNumberAdapter.MyViewHolder and
 * sets it back to null on unbind. unbind works only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.brileto.yoto.reserveline.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class PeopleNumberAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PeopleNumberAdapter.MyViewHolder target;

  @UiThread
  public PeopleNumberAdapter$MyViewHolder_ViewBinding(PeopleNumberAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout has no text_number view or that view is not a TextView.
    target.number = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleNumberAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
  }
}
