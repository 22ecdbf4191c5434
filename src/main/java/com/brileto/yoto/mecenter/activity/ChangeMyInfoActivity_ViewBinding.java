/*
 * Connects ChangeMyInfoActivity's view fields and four click handlers to its layout through
 * ButterKnife, and undoes all of it on unbind. The constructor looks up each view by id under the
 * source view and casts it to the field's type. For the three clickable rows and the confirm
 * button, it also keeps the view and attaches a debounced listener that calls back into the
 * activity. unbind clears the activity's fields and detaches those listeners, and it may run only
 * once per binding.
 */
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

public class ChangeMyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChangeMyInfoActivity target;

  /**
   * The four kept views exist only so unbind can remove the listeners attached to them; the
   * confirm button has no activity field, so confirmView is its only reference here.
   */
  private View changePhotoView;

  private View sexView;

  private View birthdayView;

  private View confirmView;

  @UiThread
  public ChangeMyInfoActivity_ViewBinding(ChangeMyInfoActivity target) {
    // Uses the window's decor view as the search root, so every id may be anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMyInfoActivity_ViewBinding(final ChangeMyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", RoundImageView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.re_change_photo, "field 'reChangePhoto' and method 'changPhoto'");
    target.reChangePhoto = Utils.castView(view, R.id.re_change_photo, "field 'reChangePhoto'", RelativeLayout.class);
    changePhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted back, so a
    // quick double tap calls changPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPhoto();
      }
    });
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", EditText.class);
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
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    // button_confirm is bound only to a method, not to a field, so it is found without a cast.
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
    ChangeMyInfoActivity target = this.target;
    // Reading into a local and nulling the field first makes a second call fail here instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.imagePhoto = null;
    target.reChangePhoto = null;
    target.editNickname = null;
    target.textSex = null;
    target.reSex = null;
    target.textBirthday = null;
    target.reBirthday = null;
    target.textPhone = null;

    // Removing the listeners lets the views drop the anonymous listeners, each of which holds the
    // target activity.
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
