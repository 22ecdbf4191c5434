/*
 * Binds ManagerPublishAndOrderActivity's view fields with ButterKnife. The constructor looks up
 * each view by id, requires it to exist, casts it to the field's type and wires the back image's
 * click to target.back(). unbind clears every field and the click listener so the views are no
 * longer held, and it may run only once.
 */
package com.brileto.yoto.manager.activity;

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

public class ManagerPublishAndOrderActivity_ViewBinding implements Unbinder {
  private ManagerPublishAndOrderActivity target;

  /**
   * Holds the back image view so unbind can remove its click listener.
   */
  private View view2131755381;

  @UiThread
  public ManagerPublishAndOrderActivity_ViewBinding(ManagerPublishAndOrderActivity target) {
    // Views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerPublishAndOrderActivity_ViewBinding(final ManagerPublishAndOrderActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'back'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    view2131755381 = view;
    // Clicks go through ButterKnife's debouncing listener, which then calls target.back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.recyData = Utils.findRequiredViewAsType(source, R.id.recy_data, "field 'recyData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rbPublish = Utils.findRequiredViewAsType(source, R.id.rb_publish, "field 'rbPublish'", RadioButton.class);
    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.imageNoData = Utils.findRequiredViewAsType(source, R.id.image_no_data, "field 'imageNoData'", ImageView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerPublishAndOrderActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.recyData = null;
    target.refreshLayout = null;
    target.rbPublish = null;
    target.rbOrder = null;
    target.radioGroup = null;
    target.imageNoData = null;
    target.textNoData = null;

    // Removing the listener drops its reference to the activity.
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
  }
}
