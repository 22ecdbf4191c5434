package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.view.RoundImageView;

public class ChangeManagerInfoActivity_ViewBinding implements Unbinder {
  private ChangeManagerInfoActivity target;

  private View changePhotoView;

  private View sexView;

  private View birthdayView;

  private View confirmView;

  @UiThread
  public ChangeManagerInfoActivity_ViewBinding(ChangeManagerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeManagerInfoActivity_ViewBinding(final ChangeManagerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.re_change_photo, "field 'reChangePhoto' and method 'changPhoto'");
    target.reChangePhoto = Utils.castView(view, R.id.re_change_photo, "field 'reChangePhoto'", RelativeLayout.class);
    changePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPhoto();
      }
    });
    target.editManagerName = Utils.findRequiredViewAsType(source, R.id.edit_manager_name, "field 'editManagerName'", EditText.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_sex, "field 'reSex' and method 'clickSex'");
    target.reSex = Utils.castView(view, R.id.re_sex, "field 'reSex'", RelativeLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSex();
      }
    });
    target.textBirthday = Utils.findRequiredViewAsType(source, R.id.text_birthday, "field 'textBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_birthday, "field 'reBirthday' and method 'changeBirthday'");
    target.reBirthday = Utils.castView(view, R.id.re_birthday, "field 'reBirthday'", RelativeLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBirthday();
      }
    });
    target.editManagerCity = Utils.findRequiredViewAsType(source, R.id.edit_manager_city, "field 'editManagerCity'", EditText.class);
    target.editManagerLanguage = Utils.findRequiredViewAsType(source, R.id.edit_manager_language, "field 'editManagerLanguage'", EditText.class);
    target.editManagerEducation = Utils.findRequiredViewAsType(source, R.id.edit_manager_education, "field 'editManagerEducation'", EditText.class);
    target.editManagerSchool = Utils.findRequiredViewAsType(source, R.id.edit_manager_school, "field 'editManagerSchool'", EditText.class);
    target.editManagerMajor = Utils.findRequiredViewAsType(source, R.id.edit_manager_major, "field 'editManagerMajor'", EditText.class);
    target.editManagerIdcard = Utils.findRequiredViewAsType(source, R.id.edit_manager_idcard, "field 'editManagerIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeManagerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.imagePhoto = null;
    target.reChangePhoto = null;
    target.editManagerName = null;
    target.textSex = null;
    target.reSex = null;
    target.textBirthday = null;
    target.reBirthday = null;
    target.editManagerCity = null;
    target.editManagerLanguage = null;
    target.editManagerEducation = null;
    target.editManagerSchool = null;
    target.editManagerMajor = null;
    target.editManagerIdcard = null;

    changePhotoView.setOnClickListener(null);
    changePhotoView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
