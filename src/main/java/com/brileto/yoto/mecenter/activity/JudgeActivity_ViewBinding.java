/*
 * Binds a JudgeActivity's layout views to its fields and sends taps on the confirm button to the
 * activity's confirm method. unbind undoes both. The constructor looks up each required view by id
 * inside the source view and stores it on the target. It also keeps the confirm button so that its
 * listener can be removed later. unbind may run only once, because the target reference is cleared
 * on the first call.
 */
package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.MyRatingBar;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class JudgeActivity_ViewBinding implements Unbinder {
  private JudgeActivity target;

  private View confirmView;

  @UiThread
  public JudgeActivity_ViewBinding(JudgeActivity target) {
    // Using the window's decor view means every id is searched across the whole activity layout.
    // The content view must therefore already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JudgeActivity_ViewBinding(final JudgeActivity target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup throws if the id is absent or the view is of another type, so a layout
    // mismatch fails here rather than later as a null field.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.ratingMatch = Utils.findRequiredViewAsType(source, R.id.rating_match, "field 'ratingMatch'", MyRatingBar.class);
    target.ratingService = Utils.findRequiredViewAsType(source, R.id.rating_service, "field 'ratingService'", MyRatingBar.class);
    target.editJudge = Utils.findRequiredViewAsType(source, R.id.edit_judge, "field 'editJudge'", EditText.class);
    target.recyPictures = Utils.findRequiredViewAsType(source, R.id.recy_pictures, "field 'recyPictures'", RecyclerView.class);
    target.checkAnonymous = Utils.findRequiredViewAsType(source, R.id.check_anonymous, "field 'checkAnonymous'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'confirm'");
    confirmView = view;
    // Butter Knife's debouncing listener ignores a second tap that arrives before the first is
    // handled, so a quick double tap does not call confirm twice.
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
    JudgeActivity target = this.target;
    // The target is nulled before the fields, so a repeated call fails at once instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.ratingMatch = null;
    target.ratingService = null;
    target.editJudge = null;
    target.recyPictures = null;
    target.checkAnonymous = null;

    // Removing the listener drops the anonymous class's hold on the activity, so the button no
    // longer keeps it reachable.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
