/*
 * Binds the views of SelectOrderManagerActivity's layout to that activity's fields, and later
 * clears them, through the ButterKnife Unbinder contract. The constructor looks up each view id
 * under a root view and assigns the cast result straight into the activity's fields. unbind nulls
 * the same fields and drops the stored activity, so it can run only once per binding.
 */
package com.brileto.yoto.mainpage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class SelectOrderManagerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings were already cleared.
   */
  private SelectOrderManagerActivity target;

  @UiThread
  public SelectOrderManagerActivity_ViewBinding(SelectOrderManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOrderManagerActivity_ViewBinding(SelectOrderManagerActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // naming the field in its message. Layout ids and field types must therefore stay in step.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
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
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", ImageView.class);
    target.textCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'textCancel'", TextView.class);
    target.recyManager = Utils.findRequiredViewAsType(source, R.id.recy_manager, "field 'recyManager'", RecyclerView.class);
    target.textManagerNumber = Utils.findRequiredViewAsType(source, R.id.text_manager_number, "field 'textManagerNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is kept in a local so its fields can still be cleared after the instance field
    // is nulled.
    SelectOrderManagerActivity target = this.target;
    // A second unbind call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null, so the activity must not
    // touch its views once unbound.
    target.titleLayout = null;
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
    target.textRemark = null;
    target.divider2 = null;
    target.textCancel = null;
    target.recyManager = null;
    target.textManagerNumber = null;
  }
}
