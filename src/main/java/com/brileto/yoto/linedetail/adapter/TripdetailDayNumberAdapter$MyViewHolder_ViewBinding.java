/*
 * Connects the day label and check marker of a day-tab row to its view holder, and releases them
 * again. The constructor finds both views in the row by id and type. unbind nulls them and throws
 * IllegalStateException if the binding was already cleared.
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

public class TripdetailDayNumberAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TripdetailDayNumberAdapter.MyViewHolder target;

    @UiThread
    public TripdetailDayNumberAdapter$MyViewHolder_ViewBinding(TripdetailDayNumberAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Lookup fails if text_day is missing from the row or is not a TextView, and likewise for
        // image_check as an ImageView.
        target.day = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'day'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'check'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripdetailDayNumberAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.day = null;
        target.check = null;
    }
}
