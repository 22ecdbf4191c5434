/*
 * Connects TripGrabFragment's view fields to a layout and later releases them. The constructor
 * looks up each view by its id under source, checks its type and assigns it to the matching field
 * of target. unbind sets those same fields back to null. The fragment's fields are usable only
 * between construction and unbind, and unbind may run once per instance.
 */
package com.brileto.yoto.linedetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class TripGrabFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private TripGrabFragment target;

  /**
   * Marked for the UI thread because it touches views. Each lookup throws if the id is missing
   * under source or the view is not of the requested class. The quoted field name appears in that
   * error, so a layout lacking, for example, text_pause_money fails here rather than later with a
   * null field.
   */
  @UiThread
  public TripGrabFragment_ViewBinding(TripGrabFragment target, View source) {
    this.target = target;

    target.textStartCity = Utils.findRequiredViewAsType(source, R.id.text_start_city, "field 'textStartCity'", TextView.class);
    target.textArriveCity = Utils.findRequiredViewAsType(source, R.id.text_arrive_city, "field 'textArriveCity'", TextView.class);
    target.textPeopleNumber = Utils.findRequiredViewAsType(source, R.id.text_people_number, "field 'textPeopleNumber'", TextView.class);
    target.textPayClass = Utils.findRequiredViewAsType(source, R.id.text_pay_class, "field 'textPayClass'", TextView.class);
    target.textStartMoney = Utils.findRequiredViewAsType(source, R.id.text_start_money, "field 'textStartMoney'", TextView.class);
    target.textPauseMoney = Utils.findRequiredViewAsType(source, R.id.text_pause_money, "field 'textPauseMoney'", TextView.class);
    target.textArriveMoney = Utils.findRequiredViewAsType(source, R.id.text_arrive_money, "field 'textArriveMoney'", TextView.class);
    target.textStartDate = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'textStartDate'", TextView.class);
    target.textLabelStartCity = Utils.findRequiredViewAsType(source, R.id.text_label_start_city, "field 'textLabelStartCity'", TextView.class);
    target.textArriveDate = Utils.findRequiredViewAsType(source, R.id.text_arrive_date, "field 'textArriveDate'", TextView.class);
    target.textLabelArriveCity = Utils.findRequiredViewAsType(source, R.id.text_label_arrive_city, "field 'textLabelArriveCity'", TextView.class);
    // The divider and card fields are ImageView and CardView, so the layout entries under these
    // ids must be of those classes or their subclasses.
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", ImageView.class);
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", ImageView.class);
    target.textIsTimeout = Utils.findRequiredViewAsType(source, R.id.text_is_timeout, "field 'textIsTimeout'", TextView.class);
    target.cardviewInfo = Utils.findRequiredViewAsType(source, R.id.cardview_info, "field 'cardviewInfo'", CardView.class);
    target.textTriplinePriceLabel = Utils.findRequiredViewAsType(source, R.id.text_tripline_price_label, "field 'textTriplinePriceLabel'", TextView.class);
    target.editTriplinePrice = Utils.findRequiredViewAsType(source, R.id.edit_tripline_price, "field 'editTriplinePrice'", TextView.class);
    target.divider3 = Utils.findRequiredViewAsType(source, R.id.divider3, "field 'divider3'", ImageView.class);
    target.textTriplinePrepareLabel = Utils.findRequiredViewAsType(source, R.id.text_tripline_prepare_label, "field 'textTriplinePrepareLabel'", TextView.class);
    target.editTriplinePrepare = Utils.findRequiredViewAsType(source, R.id.edit_tripline_prepare, "field 'editTriplinePrepare'", TextView.class);
    target.divider4 = Utils.findRequiredViewAsType(source, R.id.divider4, "field 'divider4'", ImageView.class);
    target.textTriplinePointLabel = Utils.findRequiredViewAsType(source, R.id.text_tripline_point_label, "field 'textTriplinePointLabel'", TextView.class);
    target.editTriplinePoint = Utils.findRequiredViewAsType(source, R.id.edit_tripline_point, "field 'editTriplinePoint'", TextView.class);
    target.divider5 = Utils.findRequiredViewAsType(source, R.id.divider5, "field 'divider5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripGrabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the fragment outlive its view hierarchy without holding on
    // to it; a setData call after this would reach null fields.
    target.textStartCity = null;
    target.textArriveCity = null;
    target.textPeopleNumber = null;
    target.textPayClass = null;
    target.textStartMoney = null;
    target.textPauseMoney = null;
    target.textArriveMoney = null;
    target.textStartDate = null;
    target.textLabelStartCity = null;
    target.textArriveDate = null;
    target.textLabelArriveCity = null;
    target.divider1 = null;
    target.textRemark = null;
    target.divider2 = null;
    target.textIsTimeout = null;
    target.cardviewInfo = null;
    target.textTriplinePriceLabel = null;
    target.editTriplinePrice = null;
    target.divider3 = null;
    target.textTriplinePrepareLabel = null;
    target.editTriplinePrepare = null;
    target.divider4 = null;
    target.textTriplinePointLabel = null;
    target.editTriplinePoint = null;
    target.divider5 = null;
  }
}
