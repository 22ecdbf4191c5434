/*
 * Binds ChangePwdActivity's toolbar, three password fields and confirm button through ButterKnife,
 * and routes confirm clicks to clickConfirm. The constructor fills the fields from the source view
 * tree. unbind nulls those fields and removes the click listener, and it throws if called a second
 * time.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * Kept only so unbind can remove the listener attached to the confirm button.
   */
  private View confirmView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The decor view is the search root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'editNewPwd'", EditText.class);
    target.editConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_confirm_new_pwd, "field 'editConfirmNewPwd'", EditText.class);
    // Looked up once and used both as the buttonConfirm field and as the click source; a missing
    // view throws with both names in the message.
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'clickConfirm'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    confirmView = view;
    // The debounced listener drops repeated taps until the main thread posts back, so one quick
    // double tap runs clickConfirm once.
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
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched so that a repeated unbind hits the check above.
    this.target = null;

    target.titleLayout = null;
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editConfirmNewPwd = null;
    target.buttonConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
