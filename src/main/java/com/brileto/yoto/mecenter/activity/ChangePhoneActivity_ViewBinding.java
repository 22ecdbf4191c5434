package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View textGetCodeView;

  private View buttonConfirmView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editVeryCode = Utils.findRequiredViewAsType(source, R.id.edit_very_code, "field 'editVeryCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'textGetCode' and method 'getCode'");
    target.textGetCode = Utils.castView(view, R.id.text_get_code, "field 'textGetCode'", TextView.class);
    textGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'clickConfirm'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    buttonConfirmView = view;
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
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.editPhone = null;
    target.editVeryCode = null;
    target.textGetCode = null;
    target.buttonConfirm = null;

    textGetCodeView.setOnClickListener(null);
    textGetCodeView = null;
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;
  }
}
