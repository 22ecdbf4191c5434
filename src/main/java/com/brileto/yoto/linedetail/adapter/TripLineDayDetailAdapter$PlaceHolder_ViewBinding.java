/*
 * Connects the place name, time, description and picture views of a trip-stop row to its view
 * holder, and later releases them. The constructor looks each view up in the row by id and type.
 * unbind nulls all four fields and throws if it is called a second time.
 */
package com.brileto.yoto.linedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class TripLineDayDetailAdapter$PlaceHolder_ViewBinding implements Unbinder {
    private TripLineDayDetailAdapter.PlaceHolder target;

    @UiThread
    public TripLineDayDetailAdapter$PlaceHolder_ViewBinding(TripLineDayDetailAdapter.PlaceHolder target, View source) {
        this.target = target;

        // Each id must exist in the row and match the stated view type, or binding fails with the
        // quoted field name in the message.
        target.placeName = Utils.findRequiredViewAsType(source, R.id.text_place_name, "field 'placeName'", TextView.class);
        target.placeTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'placeTime'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'description'", TextView.class);
        target.pic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'pic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripLineDayDetailAdapter.PlaceHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeName = null;
        target.placeTime = null;
        target.description = null;
        target.pic = null;
    }
}
