/*
 * Connects the annotated fields and the confirm handler of UploadTriplineActivity to views in its
 * layout, and undoes that on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor looks up each id under source, assigns the toolbar and
 * TextView fields, and puts a debounced click listener on button_confirm. unbind clears the fields
 * and that listener, and a second call throws IllegalStateException.
 */
package com.brileto.yoto.reserveline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.CustomerToolbar;

public class UploadTriplineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private UploadTriplineActivity target;

  /**
   * Keeps the confirm button so that unbind can remove its click listener.
   */
  private View view7f090237;

  @UiThread
  public UploadTriplineActivity_ViewBinding(UploadTriplineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadTriplineActivity_ViewBinding(final UploadTriplineActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, and the quoted field name
    // appears in the error message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CustomerToolbar.class);
    target.textStartCity = Utils.findRequiredViewAsType(source, R.id.text_start_city, "field 'textStartCity'", TextView.class);
    target.textArriveCity = Utils.findRequiredViewAsType(source, R.id.text_arrive_city, "field 'textArriveCity'", TextView.class);
    target.textPeopleNumber = Utils.findRequiredViewAsType(source, R.id.text_people_number, "field 'textPeopleNumber'", TextView.class);
    target.textPayClass = Utils.findRequiredViewAsType(source, R.id.text_pay_class, "field 'textPayClass'", TextView.class);
    target.textStartMoney = Utils.findRequiredViewAsType(source, R.id.text_start_money, "field 'textStartMoney'", TextView.class);
    target.textArriveMoney = Utils.findRequiredViewAsType(source, R.id.text_arrive_money, "field 'textArriveMoney'", TextView.class);
    target.textStartDate = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'textStartDate'", TextView.class);
    target.textArriveDate = Utils.findRequiredViewAsType(source, R.id.text_arrive_date, "field 'textArriveDate'", TextView.class);
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'confirm'");
    view7f090237 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap calls confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadTriplineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind call fail at the check above.
    this.target = null;

    target.titleLayout = null;
    target.textStartCity = null;
    target.textArriveCity = null;
    target.textPeopleNumber = null;
    target.textPayClass = null;
    target.textStartMoney = null;
    target.textArriveMoney = null;
    target.textStartDate = null;
    target.textArriveDate = null;
    target.textRemark = null;

    view7f090237.setOnClickListener(null);
    view7f090237 = null;
  }
}
