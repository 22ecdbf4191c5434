/*
 * Connects MyCollectionActivity's view fields to views found by id in a layout, and later releases
 * them. The constructor looks up each required id under the source view and stores it in the
 * activity's field. It also wires the back image's click to target.back(). unbind() reverses this
 * by nulling every field and detaching that click listener. Binding must happen after the
 * activity's content is set, and unbind may run only once per binding.
 */
package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brileto.yoto.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View imageBackView;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'back'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    // Kept so unbind() can still detach the click listener after target.imageBack has been nulled.
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.rbTripline = Utils.findRequiredViewAsType(source, R.id.rb_tripline, "field 'rbTripline'", RadioButton.class);
    target.rbManager = Utils.findRequiredViewAsType(source, R.id.rb_manager, "field 'rbManager'", RadioButton.class);
    target.recyData = Utils.findRequiredViewAsType(source, R.id.recy_data, "field 'recyData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.imageNoData = Utils.findRequiredViewAsType(source, R.id.image_no_data, "field 'imageNoData'", ImageView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.rbTripline = null;
    target.rbManager = null;
    target.recyData = null;
    target.refreshLayout = null;
    target.radioGroup = null;
    target.imageNoData = null;
    target.textNoData = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
