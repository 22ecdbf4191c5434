/*
 * Connects a HomeFragmentUser instance to views found under a root view, and later disconnects
 * them. The constructor looks up each required view by resource id, casts it and stores it in the
 * target's fields. It attaches debounced click listeners that forward to showPopupWindow,
 * clickNewReader and onClickSearch on the target. The views carrying listeners are also kept in
 * this object's own fields so that unbind can detach them. unbind may run once after construction;
 * it nulls the target's view fields, removes the three listeners and clears the stored references.
 */
package com.brileto.yoto.mainpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.MyScrollView;

public class HomeFragmentUser_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private HomeFragmentUser target;

  private View view2131755685;

  private View view2131755689;

  private View view2131755557;

  /**
   * Each lookup throws if the id is absent from source, and the message names the quoted field or
   * method. A layout missing any of these views therefore fails here rather than later with a null
   * field.
   */
  @UiThread
  public HomeFragmentUser_ViewBinding(final HomeFragmentUser target, View source) {
    this.target = target;

    View view;
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.text_label_reserve_line = Utils.findRequiredViewAsType(source, R.id.text_label_reserve_line, "field 'text_label_reserve_line'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow_right, "field 'rightArrow'", ImageView.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow_down, "field 'downArrow'", ImageView.class);
    // re_reserve_line is both stored on the target and given a click handler, so it is found once
    // as a plain View, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.re_reserve_line, "field 're_reserve_line' and method 'showPopupWindow'");
    target.re_reserve_line = Utils.castView(view, R.id.re_reserve_line, "field 're_reserve_line'", RelativeLayout.class);
    view2131755685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupWindow(p0);
      }
    });
    target.rbTripline = Utils.findRequiredViewAsType(source, R.id.rb_tripline, "field 'rbTripline'", RadioButton.class);
    target.rbTheme = Utils.findRequiredViewAsType(source, R.id.rb_theme, "field 'rbTheme'", RadioButton.class);
    target.rbManager = Utils.findRequiredViewAsType(source, R.id.rb_manager, "field 'rbManager'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_button_home, "field 'radioGroup'", RadioGroup.class);
    target.homeMainContainer = Utils.findRequiredViewAsType(source, R.id.home_main_container, "field 'homeMainContainer'", FrameLayout.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.text_new_reader, "field 'textNewReader' and method 'clickNewReader'");
    target.textNewReader = Utils.castView(view, R.id.text_new_reader, "field 'textNewReader'", TextView.class);
    view2131755689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewReader();
      }
    });
    target.reAddLine = Utils.findRequiredViewAsType(source, R.id.re_add_line, "field 'reAddLine'", RelativeLayout.class);
    // image_search was already bound to imageSearch above; it is looked up again here only to
    // attach the search click handler.
    view = Utils.findRequiredView(source, R.id.image_search, "method 'onClickSearch'");
    view2131755557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentUser target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSearch = null;
    target.text_label_reserve_line = null;
    target.rightArrow = null;
    target.downArrow = null;
    target.re_reserve_line = null;
    target.rbTripline = null;
    target.rbTheme = null;
    target.rbManager = null;
    target.radioGroup = null;
    target.homeMainContainer = null;
    target.scrollContainer = null;
    target.textNewReader = null;
    target.reAddLine = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which capture
    // the target.
    view2131755685.setOnClickListener(null);
    view2131755685 = null;
    view2131755689.setOnClickListener(null);
    view2131755689 = null;
    view2131755557.setOnClickListener(null);
    view2131755557 = null;
  }
}
