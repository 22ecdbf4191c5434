/*
 * Binds ManagerDetailInfoActivity's toolbar and nine text views by id through ButterKnife. None of
 * them gets a click handler, so unbind only nulls the fields. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.brileto.yoto.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class ManagerDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws.
   */
  private ManagerDetailInfoActivity target;

  @UiThread
  public ManagerDetailInfoActivity_ViewBinding(ManagerDetailInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerDetailInfoActivity_ViewBinding(ManagerDetailInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the layout or has another
    // view type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
    target.textBirth = Utils.findRequiredViewAsType(source, R.id.text_birth, "field 'textBirth'", TextView.class);
    target.textHome = Utils.findRequiredViewAsType(source, R.id.text_home, "field 'textHome'", TextView.class);
    target.textEnterTime = Utils.findRequiredViewAsType(source, R.id.text_enter_time, "field 'textEnterTime'", TextView.class);
    target.textLang = Utils.findRequiredViewAsType(source, R.id.text_lang, "field 'textLang'", TextView.class);
    target.textLangLevel = Utils.findRequiredViewAsType(source, R.id.text_lang_level, "field 'textLangLevel'", TextView.class);
    target.textEducationLevel = Utils.findRequiredViewAsType(source, R.id.text_education_level, "field 'textEducationLevel'", TextView.class);
    target.textSchool = Utils.findRequiredViewAsType(source, R.id.text_school, "field 'textSchool'", TextView.class);
    target.textMajor = Utils.findRequiredViewAsType(source, R.id.text_major, "field 'textMajor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerDetailInfoActivity target = this.target;
    // The state check comes before any field is cleared, so a repeated unbind leaves nothing
    // half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.textSex = null;
    target.textBirth = null;
    target.textHome = null;
    target.textEnterTime = null;
    target.textLang = null;
    target.textLangLevel = null;
    target.textEducationLevel = null;
    target.textSchool = null;
    target.textMajor = null;
  }
}
