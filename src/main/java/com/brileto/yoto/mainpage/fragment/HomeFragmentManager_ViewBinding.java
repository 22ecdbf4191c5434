/*
 * Connects the views of HomeFragmentManager's layout to its fields, routes clicks on seven views
 * to its handler methods, and undoes all of it in unbind. The constructor looks up each view by
 * id, assigns the fields and attaches a DebouncingOnClickListener to each clickable view. It keeps
 * each clickable view in a field of this class so that unbind can detach the listener later. Some
 * views are both a field of the fragment and a click target, while others are kept only here.
 * unbind may be called once, after which the fragment's bound fields are null.
 */
package com.brileto.yoto.mainpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.MyScrollView;

public class HomeFragmentManager_ViewBinding implements Unbinder {
  private HomeFragmentManager target;

  /**
   * Each of these seven fields holds one clickable view found in the constructor, so unbind can
   * remove its listener even for views that the fragment does not store.
   */
  private View view2131755711;

  private View view2131755715;

  private View view2131755721;

  private View view2131755708;

  private View view2131755557;

  private View view2131755689;

  private View view2131755725;

  @UiThread
  public HomeFragmentManager_ViewBinding(final HomeFragmentManager target, View source) {
    this.target = target;

    View view;
    target.imageArrowRightMy = Utils.findRequiredViewAsType(source, R.id.image_arrow_right_my, "field 'imageArrowRightMy'", ImageView.class);
    target.imageArrowDownMy = Utils.findRequiredViewAsType(source, R.id.image_arrow_down_my, "field 'imageArrowDownMy'", ImageView.class);
    // findRequiredView returns the plain View, so the same object can be cast to the field type
    // and also serve as the click source.
    view = Utils.findRequiredView(source, R.id.re_publish_tripline, "field 'rePublishTripline' and method 'showPopupWindow'");
    target.rePublishTripline = Utils.castView(view, R.id.re_publish_tripline, "field 'rePublishTripline'", RelativeLayout.class);
    view2131755711 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs; here the
    // clicked view is forwarded to showPopupWindow, which takes it as an argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupWindow(p0);
      }
    });
    target.reMoreGrab = Utils.findRequiredViewAsType(source, R.id.re_more_grab, "field 'reMoreGrab'", RelativeLayout.class);
    // reMoreGrab is looked up twice, once typed for the field and once untyped to receive the
    // clickMoreGrabTripline listener; the reGrabTripline lookup between them does not change view.
    view = Utils.findRequiredView(source, R.id.re_more_grab, "field 'reMoreGrab' and method 'clickMoreGrabTripline'");
    target.reGrabTripline = Utils.findRequiredViewAsType(source, R.id.re_grab_tripline, "field 'reGrabTripline'", RelativeLayout.class);
    view2131755715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreGrabTripline();
      }
    });
    target.recyGrabTripline = Utils.findRequiredViewAsType(source, R.id.recy_grab_tripline, "field 'recyGrabTripline'", RecyclerView.class);
    target.textRecommendNeed = Utils.findRequiredViewAsType(source, R.id.text_recommend_need, "field 'textRecommendNeed'", TextView.class);
    // The click target re_recommend_need_more is found before its field is assigned below; the
    // order does not matter because both lookups return the same view.
    view = Utils.findRequiredView(source, R.id.re_recommend_need_more, "field 'reRecommendNeedMore' and method 'clickRecommendNeedMore'");
    target.textRecommendNeedMore = Utils.findRequiredViewAsType(source, R.id.text_recommend_need_more, "field 'textRecommendNeedMore'", TextView.class);
    view2131755721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommendNeedMore();
      }
    });
    target.reRecommendNeedMore = Utils.findRequiredViewAsType(source, R.id.re_recommend_need_more, "field 'reRecommendNeedMore'", RelativeLayout.class);
    target.reRecommendNeed = Utils.findRequiredViewAsType(source, R.id.re_recommend_need, "field 'reRecommendNeed'", RelativeLayout.class);
    target.recyRecommendNeed = Utils.findRequiredViewAsType(source, R.id.recy_recommend_need, "field 'recyRecommendNeed'", RecyclerView.class);
    target.textMyPublishTripline = Utils.findRequiredViewAsType(source, R.id.text_my_publish_tripline, "field 'textMyPublishTripline'", TextView.class);
    target.textMoreMyPublishTripline = Utils.findRequiredViewAsType(source, R.id.text_more_my_publish_tripline, "field 'textMoreMyPublishTripline'", TextView.class);
    target.reMyPublishTripline = Utils.findRequiredViewAsType(source, R.id.re_my_publish_tripline, "field 'reMyPublishTripline'", RelativeLayout.class);
    target.recyMyPublishTripline = Utils.findRequiredViewAsType(source, R.id.recy_my_publish_tripline, "field 'recyMyPublishTripline'", RecyclerView.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", MyScrollView.class);
    target.textPublishTripline = Utils.findRequiredViewAsType(source, R.id.text_publish_tripline, "field 'textPublishTripline'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow_right_to, "field 'rightArrow'", ImageView.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow_down_to, "field 'downArrow'", ImageView.class);
    // text_my_publish_tripline is already bound to textMyPublishTripline above and is looked up
    // again only to attach the onClickMyPublish listener.
    view = Utils.findRequiredView(source, R.id.text_my_publish_tripline, "method 'onClickMyPublish'");
    view2131755708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyPublish();
      }
    });
    // image_search, text_homepage_title1 and re_more_my_publish have no field on the fragment, so
    // their only reference after binding is held in this class.
    view = Utils.findRequiredView(source, R.id.image_search, "method 'onClickSearch'");
    view2131755557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_homepage_title1, "method 'clickNewReader'");
    view2131755689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewReader();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_more_my_publish, "method 'morePublish'");
    view2131755725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morePublish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast with
    // the exception below.
    HomeFragmentManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageArrowRightMy = null;
    target.imageArrowDownMy = null;
    target.rePublishTripline = null;
    target.reMoreGrab = null;
    target.reGrabTripline = null;
    target.recyGrabTripline = null;
    target.textRecommendNeed = null;
    target.textRecommendNeedMore = null;
    target.reRecommendNeedMore = null;
    target.reRecommendNeed = null;
    target.recyRecommendNeed = null;
    target.textMyPublishTripline = null;
    target.textMoreMyPublishTripline = null;
    target.reMyPublishTripline = null;
    target.recyMyPublishTripline = null;
    target.scrollContainer = null;
    target.textPublishTripline = null;
    target.rightArrow = null;
    target.downArrow = null;

    // Detaching each listener drops the anonymous objects that captured target, so these views no
    // longer reference the fragment through them; the view fields are then cleared as well.
    view2131755711.setOnClickListener(null);
    view2131755711 = null;
    view2131755715.setOnClickListener(null);
    view2131755715 = null;
    view2131755721.setOnClickListener(null);
    view2131755721 = null;
    view2131755708.setOnClickListener(null);
    view2131755708 = null;
    view2131755557.setOnClickListener(null);
    view2131755557 = null;
    view2131755689.setOnClickListener(null);
    view2131755689 = null;
    view2131755725.setOnClickListener(null);
    view2131755725 = null;
  }
}
