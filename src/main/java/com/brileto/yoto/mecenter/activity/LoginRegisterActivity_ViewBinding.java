/*
 * Wires the login/register screen's layout to the activity: ten views are looked up and stored on
 * its fields. Five clickable views get debounced listeners that call the tab switches, the submit,
 * the code request and the password reset. Each clickable view is kept in its own field so that
 * unbind can detach its listener. unbind then clears every target field and may run only once.
 */
package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  /**
   * This field and the four view fields after it each keep a view that has a click listener,
   * because unbind must reach those views after the target's fields are cleared.
   */
  private View tabLoginView;

  private View tabRegisterView;

  private View loginRegisterView;

  private View forgetGetCodeView;

  private View forgetConfirmView;

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    // Looks up ids in the whole activity window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.llLoginRegister = Utils.findRequiredViewAsType(source, R.id.ll_login_register, "field 'llLoginRegister'", LinearLayout.class);
    // One lookup serves both the field and the listener. castView throws if the view is not a
    // TextView, and the message names both the field and the method it is bound to.
    view = Utils.findRequiredView(source, R.id.text_tab_login, "field 'textTabLogin' and method 'clickLoginTab'");
    target.textTabLogin = Utils.castView(view, R.id.text_tab_login, "field 'textTabLogin'", TextView.class);
    tabLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tab_register, "field 'textTabRegister' and method 'clickRegisterTab'");
    target.textTabRegister = Utils.castView(view, R.id.text_tab_register, "field 'textTabRegister'", TextView.class);
    tabRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegisterTab();
      }
    });
    // The submit button is bound the same way, so the activity can change its text while taps
    // still reach clickLoginRegister.
    view = Utils.findRequiredView(source, R.id.button_login_register, "field 'buttonLoginRegister' and method 'clickLoginRegister'");
    target.buttonLoginRegister = Utils.castView(view, R.id.button_login_register, "field 'buttonLoginRegister'", Button.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginRegister();
      }
    });
    target.llForgetPwd = Utils.findRequiredViewAsType(source, R.id.ll_forget_pwd, "field 'llForgetPwd'", LinearLayout.class);
    target.editForgetPhone = Utils.findRequiredViewAsType(source, R.id.edit_forget_phone, "field 'editForgetPhone'", EditText.class);
    target.editForgetCode = Utils.findRequiredViewAsType(source, R.id.edit_forget_code, "field 'editForgetCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_forget_get_code, "field 'textForgetGetCode' and method 'getForgetCode'");
    target.textForgetGetCode = Utils.castView(view, R.id.text_forget_get_code, "field 'textForgetGetCode'", TextView.class);
    forgetGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getForgetCode();
      }
    });
    target.editForgetPwd = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd, "field 'editForgetPwd'", EditText.class);
    // The reset-confirm button has a click handler but no field, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.button_forget_confirm, "method 'resetPwd'");
    forgetConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.llLoginRegister = null;
    target.textTabLogin = null;
    target.textTabRegister = null;
    target.buttonLoginRegister = null;
    target.llForgetPwd = null;
    target.editForgetPhone = null;
    target.editForgetCode = null;
    target.textForgetGetCode = null;
    target.editForgetPwd = null;

    // Listeners are removed so that no view keeps a reference to the activity through its
    // anonymous click handler.
    tabLoginView.setOnClickListener(null);
    tabLoginView = null;
    tabRegisterView.setOnClickListener(null);
    tabRegisterView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    forgetGetCodeView.setOnClickListener(null);
    forgetGetCodeView = null;
    forgetConfirmView.setOnClickListener(null);
    forgetConfirmView = null;
  }
}
