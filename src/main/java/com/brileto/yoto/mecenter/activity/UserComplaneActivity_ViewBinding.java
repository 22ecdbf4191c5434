/*
 * Binds UserComplaneActivity's toolbar, edit field and confirm button, and routes confirm clicks
 * to clickConfirm through a debouncing listener. unbind clears the fields and the listener, and
 * throws if called a second time.
 */
package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class UserComplaneActivity_ViewBinding implements Unbinder {
  private UserComplaneActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewConfirm;

  @UiThread
  public UserComplaneActivity_ViewBinding(UserComplaneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserComplaneActivity_ViewBinding(final UserComplaneActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.editComplane = Utils.findRequiredViewAsType(source, R.id.edit_complane, "field 'editComplane'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'clickConfirm'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    viewConfirm = view;
    // Debouncing keeps a quick double tap from submitting the same feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserComplaneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.editComplane = null;
    target.buttonConfirm = null;

    // Removing the listener drops its captured reference to the activity before the view reference
    // is cleared.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
