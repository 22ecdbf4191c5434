/*
 * Binds NewUserReaderActivity's toolbar and list fields to views found by id under a root view,
 * and fails if either is missing. The one-argument form uses the window's decor view. unbind nulls
 * both fields once and throws on a repeated call.
 */
package com.brileto.yoto.mainpage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class NewUserReaderActivity_ViewBinding implements Unbinder {
  private NewUserReaderActivity target;

  @UiThread
  public NewUserReaderActivity_ViewBinding(NewUserReaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserReaderActivity_ViewBinding(NewUserReaderActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.recyContent = Utils.findRequiredViewAsType(source, R.id.recy_content, "field 'recyContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserReaderActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.recyContent = null;
  }
}
