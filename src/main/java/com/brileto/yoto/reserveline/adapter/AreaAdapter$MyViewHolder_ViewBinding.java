/*
 * Looks up the text_area view inside an AreaAdapter row and stores it in the holder's textArea
 * field, failing at once if the layout lacks that view; unbind later detaches the holder again.
 */
package com.brileto.yoto.reserveline.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class AreaAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AreaAdapter.MyViewHolder target;

  @UiThread
  public AreaAdapter$MyViewHolder_ViewBinding(AreaAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaAdapter.MyViewHolder target = this.target;
    // Clearing target first makes unbinding one-shot, so a second call throws here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textArea = null;
  }
}
