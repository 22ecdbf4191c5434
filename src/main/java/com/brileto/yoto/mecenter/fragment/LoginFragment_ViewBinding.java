/*
 * Binds the login fragment's phone and password boxes and its forgot-password text, and routes
 * clicks on that text to forgetPwd through a debouncing listener. unbind nulls the fields and
 * removes the listener, and it can run only once.
 */
package com.brileto.yoto.mecenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept so that unbind can take the click listener off the same view.
   */
  private View textForgetPwdView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    // The message names both the field and the method, so a missing view reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.text_forget_pwd, "field 'textForgetPwd' and method 'forgetPwd'");
    target.textForgetPwd = Utils.castView(view, R.id.text_forget_pwd, "field 'textForgetPwd'", TextView.class);
    textForgetPwdView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps calls forgetPwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editPwd = null;
    target.textForgetPwd = null;

    // Removing the listener drops the reference to the fragment that the anonymous listener
    // captured.
    textForgetPwdView.setOnClickListener(null);
    textForgetPwdView = null;
  }
}
