/*
 * Binds the views of a RegisterFragment layout to the fragment's fields, sends clicks on two of
 * them to fragment methods, and undoes both in unbind. The constructor looks up each view by id
 * inside the given source view and fails if a required view is missing or of the wrong type. It
 * keeps its own references to the two clickable views so unbind can detach their listeners. unbind
 * may run once after construction; a second call throws.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings have already been released.
   */
  private RegisterFragment target;

  /**
   * Held apart from the fragment's field so its click listener can still be removed after unbind
   * nulls that field.
   */
  private View textGetCodeView;

  private View textAgreeView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'editVerifyCode'", EditText.class);
    // Fetched first as a plain View so the same instance serves as the typed field and as the
    // click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'textGetCode' and method 'getCode'");
    target.textGetCode = Utils.castView(view, R.id.text_get_code, "field 'textGetCode'", TextView.class);
    textGetCodeView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive while an earlier click
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_agree, "field 'textAgree' and method 'clickAgreement'");
    target.textAgree = Utils.castView(view, R.id.text_agree, "field 'textAgree'", TextView.class);
    textAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // This guard is what makes a second unbind, or an unbind after clearing, fail loudly rather
    // than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editVerifyCode = null;
    target.textGetCode = null;
    target.editPwd = null;
    target.textAgree = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // the fragment reachable.
    textGetCodeView.setOnClickListener(null);
    textGetCodeView = null;
    textAgreeView.setOnClickListener(null);
    textAgreeView = null;
  }
}
