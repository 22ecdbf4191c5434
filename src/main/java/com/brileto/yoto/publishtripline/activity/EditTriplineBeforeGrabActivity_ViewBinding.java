/*
 * Binds the activity's views and its three click handlers by resource id, and unbind releases
 * them. The one-argument constructor searches the window's decor view. A required view that is
 * missing or of the wrong type stops binding with an exception. unbind nulls every bound field,
 * removes the listeners, and may be called only once.
 */
package com.brileto.yoto.publishtripline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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

public class EditTriplineBeforeGrabActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EditTriplineBeforeGrabActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View viewPublish;
  private View viewPrepareDetail;
  private View viewTriplineDay;

  @UiThread
  public EditTriplineBeforeGrabActivity_ViewBinding(EditTriplineBeforeGrabActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTriplineBeforeGrabActivity_ViewBinding(final EditTriplineBeforeGrabActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so every bound id must exist in the layout.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    // A view with a click handler is found first and cast separately, so the same view can also
    // hold the listener. The description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.button_publish, "field 'buttonPublish' and method 'publishTripline'");
    target.buttonPublish = Utils.castView(view, R.id.button_publish, "field 'buttonPublish'", Button.class);
    viewPublish = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the re-enable
    // posted after the first click has run, so a quick double tap calls publishTripline once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishTripline();
      }
    });
    target.textStartCity = Utils.findRequiredViewAsType(source, R.id.text_start_city, "field 'textStartCity'", TextView.class);
    target.textArriveCity = Utils.findRequiredViewAsType(source, R.id.text_arrive_city, "field 'textArriveCity'", TextView.class);
    target.textPeopleNumber = Utils.findRequiredViewAsType(source, R.id.text_people_number, "field 'textPeopleNumber'", TextView.class);
    target.textPayClass = Utils.findRequiredViewAsType(source, R.id.text_pay_class, "field 'textPayClass'", TextView.class);
    target.textStartMoney = Utils.findRequiredViewAsType(source, R.id.text_start_money, "field 'textStartMoney'", TextView.class);
    target.textStartDate = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'textStartDate'", TextView.class);
    target.textArriveDate = Utils.findRequiredViewAsType(source, R.id.text_arrive_date, "field 'textArriveDate'", TextView.class);
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", ImageView.class);
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", ImageView.class);
    target.textIsConnected = Utils.findRequiredViewAsType(source, R.id.text_is_connected, "field 'textIsConnected'", TextView.class);
    target.cardviewInfo = Utils.findRequiredViewAsType(source, R.id.cardview_info, "field 'cardviewInfo'", CardView.class);
    target.editTriplinePrice = Utils.findRequiredViewAsType(source, R.id.edit_tripline_price, "field 'editTriplinePrice'", EditText.class);
    target.editTriplinePrepare = Utils.findRequiredViewAsType(source, R.id.edit_tripline_prepare, "field 'editTriplinePrepare'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_input_prepare_detail, "field 'textInputPrepareDetail' and method 'clickPrepareDetail'");
    target.textInputPrepareDetail = Utils.castView(view, R.id.text_input_prepare_detail, "field 'textInputPrepareDetail'", TextView.class);
    viewPrepareDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrepareDetail();
      }
    });
    target.divider4 = Utils.findRequiredViewAsType(source, R.id.divider4, "field 'divider4'", ImageView.class);
    target.editTriplinePoint = Utils.findRequiredViewAsType(source, R.id.edit_tripline_point, "field 'editTriplinePoint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_input_tripline_plane, "field 'textInputTriplinePlane' and method 'clickTriplineDay'");
    target.textInputTriplinePlane = Utils.castView(view, R.id.text_input_tripline_plane, "field 'textInputTriplinePlane'", TextView.class);
    viewTriplineDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTriplineDay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTriplineBeforeGrabActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleLayout = null;
    target.buttonPublish = null;
    target.textStartCity = null;
    target.textArriveCity = null;
    target.textPeopleNumber = null;
    target.textPayClass = null;
    target.textStartMoney = null;
    target.textStartDate = null;
    target.textArriveDate = null;
    target.divider1 = null;
    target.textRemark = null;
    target.divider2 = null;
    target.textIsConnected = null;
    target.cardviewInfo = null;
    target.editTriplinePrice = null;
    target.editTriplinePrepare = null;
    target.textInputPrepareDetail = null;
    target.divider4 = null;
    target.editTriplinePoint = null;
    target.textInputTriplinePlane = null;

    // Listeners are removed so these views no longer call back into the activity.
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewPrepareDetail.setOnClickListener(null);
    viewPrepareDetail = null;
    viewTriplineDay.setOnClickListener(null);
    viewTriplineDay = null;
  }
}
