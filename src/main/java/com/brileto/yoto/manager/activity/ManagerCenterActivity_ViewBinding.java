/*
 * Connects ManagerCenterActivity's views and click handlers through ButterKnife. The constructor
 * finds each view by id under the given root, stores it in the activity's field, and attaches a
 * listener that calls the matching click method. It also keeps its own reference to each clickable
 * view so unbind can detach the listeners later. The one-argument constructor uses the window's
 * decor view as the root, so it needs the content view to be in place already. unbind clears the
 * activity fields and listeners, and a second call throws.
 */
package com.brileto.yoto.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class ManagerCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private ManagerCenterActivity target;

  /**
   * These references are kept apart from the activity fields so unbind can remove listeners after
   * those fields are nulled; viewImageShare is the only handle to the share view, which has no
   * activity field.
   */
  private View viewImageBack;
  private View viewTextInfo;
  private View viewTextEvaluate;
  private View viewButtonConnect;
  private View viewImageCollec;
  private View viewImageShare;

  @UiThread
  public ManagerCenterActivity_ViewBinding(ManagerCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerCenterActivity_ViewBinding(final ManagerCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type, so a layout change breaks binding at once rather than at first use.
    target.frameFragments = Utils.findRequiredViewAsType(source, R.id.frame_fragments, "field 'frameFragments'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'clickBack'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    viewImageBack = view;
    // DebouncingOnClickListener suppresses a rapid burst of clicks, so a double tap on any of
    // these views runs its handler once, for example sending a single favourite request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_info, "field 'textInfo' and method 'clickInfo'");
    target.textInfo = Utils.castView(view, R.id.text_info, "field 'textInfo'", TextView.class);
    viewTextInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_evaluate, "field 'textEvaluate' and method 'clickEvaluate'");
    target.textEvaluate = Utils.castView(view, R.id.text_evaluate, "field 'textEvaluate'", TextView.class);
    viewTextEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvaluate();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_connect, "field 'buttonConnect' and method 'clickConnect'");
    target.buttonConnect = Utils.castView(view, R.id.button_connect, "field 'buttonConnect'", Button.class);
    viewButtonConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_collec, "field 'imageCollec' and method 'clickCollec'");
    target.imageCollec = Utils.castView(view, R.id.image_collec, "field 'imageCollec'", ImageView.class);
    viewImageCollec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollec();
      }
    });
    target.reWnd = Utils.findRequiredViewAsType(source, R.id.re_wnd, "field 'reWnd'", RelativeLayout.class);
    // The share image is looked up only to attach clickShare; no field receives it.
    view = Utils.findRequiredView(source, R.id.image_share, "method 'clickShare'");
    viewImageShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCenterActivity target = this.target;
    // Reading target first and nulling it before clearing makes a second unbind fail fast instead
    // of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameFragments = null;
    target.imageBack = null;
    target.textInfo = null;
    target.textEvaluate = null;
    target.buttonConnect = null;
    target.imageCollec = null;
    target.reWnd = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewTextInfo.setOnClickListener(null);
    viewTextInfo = null;
    viewTextEvaluate.setOnClickListener(null);
    viewTextEvaluate = null;
    viewButtonConnect.setOnClickListener(null);
    viewButtonConnect = null;
    viewImageCollec.setOnClickListener(null);
    viewImageCollec = null;
    viewImageShare.setOnClickListener(null);
    viewImageShare = null;
  }
}
