/*
 * Connects a MySettingActivity to its layout. The source-view constructor finds each required view
 * by id, stores it in the activity's field, and gives six of them a debouncing click listener that
 * calls the matching activity method. Those six views are also kept in this object's own fields so
 * that unbind can later detach their listeners after clearing the activity's fields. unbind can
 * succeed only once, because it nulls target and a second call then throws IllegalStateException.
 */
package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is also the marker
   * that the bindings have been cleared.
   */
  private MySettingActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener; the
   * names are used as they stand.
   */
  private View view2131755469;

  private View view2131755470;

  private View view2131755471;

  private View view2131755472;

  private View view2131755473;

  private View view2131755241;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set, or the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent or the view has another type; the quoted
    // text only names the field and method in that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    // A view that fills a field and also takes clicks is looked up once as a plain View and then
    // cast, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.text_chang_pwd, "field 'textChangPwd' and method 'changePwd'");
    target.textChangPwd = Utils.castView(view, R.id.text_chang_pwd, "field 'textChangPwd'", TextView.class);
    view2131755469 = view;
    // The debouncing listener ignores further clicks until its reset has been posted back to the
    // main thread, so a quick double tap calls changePwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_chang_phone, "field 'textChangPhone' and method 'changePhone'");
    target.textChangPhone = Utils.castView(view, R.id.text_chang_phone, "field 'textChangPhone'", TextView.class);
    view2131755470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_clear_save, "field 'textClearSave' and method 'clearBuffer'");
    target.textClearSave = Utils.castView(view, R.id.text_clear_save, "field 'textClearSave'", TextView.class);
    view2131755471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearBuffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_user_comment, "field 'textUserComment' and method 'uploadComplane'");
    target.textUserComment = Utils.castView(view, R.id.text_user_comment, "field 'textUserComment'", TextView.class);
    view2131755472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadComplane();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_about_us, "field 'textAboutUs' and method 'clickAboutUs'");
    target.textAboutUs = Utils.castView(view, R.id.text_about_us, "field 'textAboutUs'", TextView.class);
    view2131755473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'clickExitLogin'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExitLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingActivity target = this.target;
    // Reading target into a local before the check rejects a repeated call before anything else is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can be collected
    // even while the activity object lives on.
    target.titleLayout = null;
    target.textChangPwd = null;
    target.textChangPhone = null;
    target.textClearSave = null;
    target.textUserComment = null;
    target.textAboutUs = null;
    target.buttonConfirm = null;

    // Each anonymous listener holds target, so removing the listeners also stops the views from
    // keeping the activity reachable.
    view2131755469.setOnClickListener(null);
    view2131755469 = null;
    view2131755470.setOnClickListener(null);
    view2131755470 = null;
    view2131755471.setOnClickListener(null);
    view2131755471 = null;
    view2131755472.setOnClickListener(null);
    view2131755472 = null;
    view2131755473.setOnClickListener(null);
    view2131755473 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
  }
}
