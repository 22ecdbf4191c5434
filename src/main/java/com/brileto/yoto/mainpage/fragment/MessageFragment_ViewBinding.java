/*
 * Binds MessageFragment's conversation list and its empty-state image and text from the view
 * passed as source, and nulls all three on unbind. The three ids must exist in that view with the
 * listed types, or binding throws.
 */
package com.brileto.yoto.mainpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.recyConversations = Utils.findRequiredViewAsType(source, R.id.recy_conversations, "field 'recyConversations'", RecyclerView.class);
    target.imageNoMessage = Utils.findRequiredViewAsType(source, R.id.image_no_message, "field 'imageNoMessage'", ImageView.class);
    target.textNoMessage = Utils.findRequiredViewAsType(source, R.id.text_no_message, "field 'textNoMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // The first unbind nulls target, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyConversations = null;
    target.imageNoMessage = null;
    target.textNoMessage = null;
  }
}
