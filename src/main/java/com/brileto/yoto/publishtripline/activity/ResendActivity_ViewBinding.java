/*
 * Connects ResendActivity's bound fields and click handlers to its views, and later undoes both.
 * The two-argument constructor finds each view by id under a source view and assigns it to the
 * activity's field. It also gives four of those views debounced click listeners that call the
 * activity's handlers. The one-argument form uses the window's decor view as the source. unbind
 * clears the fields and listeners, and it may run only once.
 */
package com.brileto.yoto.publishtripline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class ResendActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private ResendActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners.
   */
  private View textInputPrepareDetailView;
  private View imageChoseTripDayView;
  private View textInputTriplinePlaneView;
  private View btnPublishView;

  /**
   * Looks the views up under the whole window, so setContentView must have run already.
   */
  @UiThread
  public ResendActivity_ViewBinding(ResendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws if the id is missing or the view has the wrong type. The text names
   * the field, and the method where there is one.
   */
  @UiThread
  public ResendActivity_ViewBinding(final ResendActivity target, View source) {
    this.target = target;

    View view;
    target.resendTitle = Utils.findRequiredViewAsType(source, R.id.resend_title, "field 'resendTitle'", WhiteToolbar.class);
    target.textTriplineTitleLabel = Utils.findRequiredViewAsType(source, R.id.text_tripline_title_label, "field 'textTriplineTitleLabel'", TextView.class);
    target.editTriplineTitle = Utils.findRequiredViewAsType(source, R.id.edit_tripline_title, "field 'editTriplineTitle'", EditText.class);
    target.textTriplinePriceLabel = Utils.findRequiredViewAsType(source, R.id.text_tripline_price_label, "field 'textTriplinePriceLabel'", TextView.class);
    target.editTriplinePrice = Utils.findRequiredViewAsType(source, R.id.edit_tripline_price, "field 'editTriplinePrice'", EditText.class);
    target.textTriplinePrepareLabel = Utils.findRequiredViewAsType(source, R.id.text_tripline_prepare_label, "field 'textTriplinePrepareLabel'", TextView.class);
    target.editTriplinePrepare = Utils.findRequiredViewAsType(source, R.id.edit_tripline_prepare, "field 'editTriplinePrepare'", EditText.class);
    // Looked up once as a plain View so the same view can be cast to the field's type and given
    // its click listener.
    view = Utils.findRequiredView(source, R.id.text_input_prepare_detail, "field 'textInputPrepareDetail' and method 'clickPrepareDetail'");
    target.textInputPrepareDetail = Utils.castView(view, R.id.text_input_prepare_detail, "field 'textInputPrepareDetail'", TextView.class);
    textInputPrepareDetailView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrepareDetail();
      }
    });
    target.textTriplinePrepareDayLabel = Utils.findRequiredViewAsType(source, R.id.text_tripline_prepare_day_label, "field 'textTriplinePrepareDayLabel'", TextView.class);
    target.editTriplinePrepareDay = Utils.findRequiredViewAsType(source, R.id.edit_tripline_prepare_day, "field 'editTriplinePrepareDay'", EditText.class);
    target.textTriplineDayLabel = Utils.findRequiredViewAsType(source, R.id.text_tripline_day_label, "field 'textTriplineDayLabel'", TextView.class);
    target.textTriplineDay = Utils.findRequiredViewAsType(source, R.id.text_tripline_day, "field 'textTriplineDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_chose_trip_day, "field 'imageChoseTripDay' and method 'clickTripDate'");
    target.imageChoseTripDay = Utils.castView(view, R.id.image_chose_trip_day, "field 'imageChoseTripDay'", ImageView.class);
    imageChoseTripDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTripDate();
      }
    });
    target.textTriplinePointLabel = Utils.findRequiredViewAsType(source, R.id.text_tripline_point_label, "field 'textTriplinePointLabel'", TextView.class);
    target.editTriplinePoint = Utils.findRequiredViewAsType(source, R.id.edit_tripline_point, "field 'editTriplinePoint'", EditText.class);
    target.textTriplinePlaneLabel = Utils.findRequiredViewAsType(source, R.id.text_tripline_plane_label, "field 'textTriplinePlaneLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_input_tripline_plane, "field 'textInputTriplinePlane' and method 'clickTriplineDays'");
    target.textInputTriplinePlane = Utils.castView(view, R.id.text_input_tripline_plane, "field 'textInputTriplinePlane'", TextView.class);
    textInputTriplinePlaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTriplineDays();
      }
    });
    // The publish button gets a debounced listener too, which keeps a double tap from starting a
    // second upload chain.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'clickPublish'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResendActivity target = this.target;
    // A second call throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from pointing at its views after unbinding, which is
    // why setDateRange checks textTriplineDay for null.
    target.resendTitle = null;
    target.textTriplineTitleLabel = null;
    target.editTriplineTitle = null;
    target.textTriplinePriceLabel = null;
    target.editTriplinePrice = null;
    target.textTriplinePrepareLabel = null;
    target.editTriplinePrepare = null;
    target.textInputPrepareDetail = null;
    target.textTriplinePrepareDayLabel = null;
    target.editTriplinePrepareDay = null;
    target.textTriplineDayLabel = null;
    target.textTriplineDay = null;
    target.imageChoseTripDay = null;
    target.textTriplinePointLabel = null;
    target.editTriplinePoint = null;
    target.textTriplinePlaneLabel = null;
    target.textInputTriplinePlane = null;
    target.btnPublish = null;

    // Removes each listener so the views no longer call back into the activity, then drops the
    // stored view.
    textInputPrepareDetailView.setOnClickListener(null);
    textInputPrepareDetailView = null;
    imageChoseTripDayView.setOnClickListener(null);
    imageChoseTripDayView = null;
    textInputTriplinePlaneView.setOnClickListener(null);
    textInputTriplinePlaneView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
  }
}
