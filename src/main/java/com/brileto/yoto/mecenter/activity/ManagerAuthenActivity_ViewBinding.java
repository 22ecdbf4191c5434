/*
 * Binds the title and the two ID-photo slots of ManagerAuthenActivity and attaches debounced click
 * listeners to both slots and to the confirm button. unbind clears the fields and detaches the
 * three listeners, and may run only once. Each clickable view is kept in its own field so its
 * listener can be removed after the target's fields are cleared.
 */
package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class ManagerAuthenActivity_ViewBinding implements Unbinder {
  private ManagerAuthenActivity target;

  private View idFrontView;

  private View idBackView;

  private View confirmView;

  @UiThread
  public ManagerAuthenActivity_ViewBinding(ManagerAuthenActivity target) {
    // Searches the whole activity window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerAuthenActivity_ViewBinding(final ManagerAuthenActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    // One lookup serves both the field and the listener. castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.image_id_front, "field 'imageIdFront' and method 'choseFront'");
    target.imageIdFront = Utils.castView(view, R.id.image_id_front, "field 'imageIdFront'", ImageView.class);
    idFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_id_back, "field 'imageIdBack' and method 'choseBack'");
    target.imageIdBack = Utils.castView(view, R.id.image_id_back, "field 'imageIdBack'", ImageView.class);
    idBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseBack();
      }
    });
    // The confirm button has only a click handler, so it is found without a cast and not stored on
    // the target.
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
    ManagerAuthenActivity target = this.target;
    // A repeated unbind throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.imageIdFront = null;
    target.imageIdBack = null;

    // Removing the listeners drops each view's reference to the activity.
    idFrontView.setOnClickListener(null);
    idFrontView = null;
    idBackView.setOnClickListener(null);
    idBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
