/*
 * Binds the manager profile fragment's views and routes clicks on the "see more" text to
 * clickDetailInfo, then undoes both. The constructor fills each field from the source view. unbind
 * nulls the fields once and detaches the click listener it added.
 */
package com.brileto.yoto.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.view.RoundImageView;

public class ManagerInfoFragment_ViewBinding implements Unbinder {
  private ManagerInfoFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still reach the view and remove its
   * listener after the field is nulled.
   */
  private View textSeeMoreInfoView;

  @UiThread
  public ManagerInfoFragment_ViewBinding(final ManagerInfoFragment target, View source) {
    this.target = target;

    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", RoundImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textAge = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'textAge'", TextView.class);
    target.textLang = Utils.findRequiredViewAsType(source, R.id.text_lang, "field 'textLang'", TextView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    // Looked up once as a plain View because it serves both the field and the click method;
    // castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.text_see_more_info, "field 'textSeeMoreInfo' and method 'clickDetailInfo'");
    target.textSeeMoreInfo = Utils.castView(view, R.id.text_see_more_info, "field 'textSeeMoreInfo'", TextView.class);
    textSeeMoreInfoView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then calls
    // doClick, which forwards the view to clickDetailInfo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetailInfo(p0);
      }
    });
    target.recyManagerLine = Utils.findRequiredViewAsType(source, R.id.recy_manager_line, "field 'recyManagerLine'", RecyclerView.class);
    target.textOrder = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'textOrder'", TextView.class);
    target.textStar = Utils.findRequiredViewAsType(source, R.id.text_star, "field 'textStar'", TextView.class);
    target.textCollected = Utils.findRequiredViewAsType(source, R.id.text_collected, "field 'textCollected'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerInfoFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePhoto = null;
    target.textName = null;
    target.textAge = null;
    target.textLang = null;
    target.textCity = null;
    target.textSeeMoreInfo = null;
    target.recyManagerLine = null;
    target.textOrder = null;
    target.textStar = null;
    target.textCollected = null;
    target.refreshLayout = null;

    // The listener is removed here, last, so the view no longer holds the anonymous listener that
    // refers to the fragment.
    textSeeMoreInfoView.setOnClickListener(null);
    textSeeMoreInfoView = null;
  }
}
