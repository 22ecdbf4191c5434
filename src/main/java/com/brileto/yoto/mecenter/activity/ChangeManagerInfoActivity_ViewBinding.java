package com.brileto.yoto.mecenter.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class ChangeManagerInfoActivity_ViewBinding extends ChangeMyInfoActivity_ViewBinding {
  private ChangeManagerInfoActivity target;

  @UiThread
  public ChangeManagerInfoActivity_ViewBinding(ChangeManagerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeManagerInfoActivity_ViewBinding(ChangeManagerInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editManagerCity = Utils.findRequiredViewAsType(source, R.id.edit_manager_city, "field 'editManagerCity'", EditText.class);
    target.editManagerLanguage = Utils.findRequiredViewAsType(source, R.id.edit_manager_language, "field 'editManagerLanguage'", EditText.class);
    target.editManagerEducation = Utils.findRequiredViewAsType(source, R.id.edit_manager_education, "field 'editManagerEducation'", EditText.class);
    target.editManagerSchool = Utils.findRequiredViewAsType(source, R.id.edit_manager_school, "field 'editManagerSchool'", EditText.class);
    target.editManagerMajor = Utils.findRequiredViewAsType(source, R.id.edit_manager_major, "field 'editManagerMajor'", EditText.class);
    target.editManagerIdcard = Utils.findRequiredViewAsType(source, R.id.edit_manager_idcard, "field 'editManagerIdcard'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeManagerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editManagerCity = null;
    target.editManagerLanguage = null;
    target.editManagerEducation = null;
    target.editManagerSchool = null;
    target.editManagerMajor = null;
    target.editManagerIdcard = null;

    super.unbind();
  }
}
