/*
 * Connects the four TextViews of a conversation row to MyViewHolder's fields and clears them
 * again. The constructor looks each one up by id under the row's root, and unbind nulls them so
 * the holder no longer references the views.
 */
package com.brileto.yoto.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class ConversationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.MyViewHolder target;

  @UiThread
  public ConversationAdapter$MyViewHolder_ViewBinding(ConversationAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textUnread = Utils.findRequiredViewAsType(source, R.id.text_unread, "field 'textUnread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textContent = null;
    target.textTime = null;
    target.textUnread = null;
  }
}
