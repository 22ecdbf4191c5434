/*
 * Connects each view field of the published-trip-line row holder to its child view in the inflated
 * row, and clears those fields again on unbind. The constructor fills all eight fields at once.
 * unbind may run only once per binding.
 */
package com.brileto.yoto.mecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class MyPublishTriplineAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, and the null value is what marks the
   * bindings as cleared.
   */
  private MyPublishTriplineAdapter.DefaultViewHolder target;

  @UiThread
  public MyPublishTriplineAdapter$DefaultViewHolder_ViewBinding(
      MyPublishTriplineAdapter.DefaultViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is not under source or the view has another
    // type. The quoted text names the field in that error.
    target.tripImage = Utils.findRequiredViewAsType(source, R.id.trip_image, "field 'tripImage'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
    target.reItemContent = Utils.findRequiredViewAsType(source, R.id.re_item_content, "field 'reItemContent'", RelativeLayout.class);
    target.liDeleteItem = Utils.findRequiredViewAsType(source, R.id.li_delete_item, "field 'liDeleteItem'", LinearLayout.class);
    target.textPlaces = Utils.findRequiredViewAsType(source, R.id.text_places, "field 'textPlaces'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishTriplineAdapter.DefaultViewHolder target = this.target;
    // A second call to unbind reaches this throw, because the first call already nulled target
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view references lets the row views be released while the holder object
    // is still referenced.
    target.tripImage = null;
    target.textTime = null;
    target.textTitle = null;
    target.textMoney = null;
    target.imagePoint = null;
    target.reItemContent = null;
    target.liDeleteItem = null;
    target.textPlaces = null;
  }
}
