/*
 * Binds the activity's views by id, wires up its four click handlers, and clears all of them again
 * on unbind. The constructor finds each required view under the given root and assigns it to the
 * matching activity field. It attaches a debouncing listener to each clickable view that calls the
 * activity's method. unbind nulls the fields and removes the listeners, and it may run only once.
 */
package com.brileto.yoto.publishtripline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class EditTriplineDayDataActivity_ViewBinding implements Unbinder {
    private EditTriplineDayDataActivity target;

    /**
     * These views are kept so that unbind can detach their listeners. image_add_city and btn_ok
     * have no field in the activity.
     */
    private View viewBeforeDay;
    private View viewAfterDay;
    private View viewAddCity;
    private View viewOk;

    @UiThread
    public EditTriplineDayDataActivity_ViewBinding(EditTriplineDayDataActivity target) {
        // When no root is given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditTriplineDayDataActivity_ViewBinding(final EditTriplineDayDataActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
        target.recySelectedCities = Utils.findRequiredViewAsType(source, R.id.recy_selected_cities, "field 'recySelectedCities'", RecyclerView.class);
        target.dayPoints = Utils.findRequiredViewAsType(source, R.id.recy_day_points, "field 'dayPoints'", RecyclerView.class);
        // One lookup serves both the field and the click method, and the message names both uses
        // in case the id is missing.
        View view = Utils.findRequiredView(source, R.id.text_before_day, "field 'textBeforeDay' and method 'clickBeforeDay'");
        target.textBeforeDay = Utils.castView(view, R.id.text_before_day, "field 'textBeforeDay'", TextView.class);
        viewBeforeDay = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // saveDayData and the day change twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBeforeDay();
            }
        });
        target.textCurrentDay = Utils.findRequiredViewAsType(source, R.id.text_current_day, "field 'textCurrentDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_after_day, "field 'textAfterDay' and method 'clickAfterDay'");
        target.textAfterDay = Utils.castView(view, R.id.text_after_day, "field 'textAfterDay'", TextView.class);
        viewAfterDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAfterDay();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_add_city, "method 'clickAddCity'");
        viewAddCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'but'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.but();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTriplineDayDataActivity target = this.target;
        // target is cleared first, so a second unbind throws IllegalStateException instead of
        // touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.recySelectedCities = null;
        target.dayPoints = null;
        target.textBeforeDay = null;
        target.textCurrentDay = null;
        target.textAfterDay = null;

        viewBeforeDay.setOnClickListener(null);
        viewBeforeDay = null;
        viewAfterDay.setOnClickListener(null);
        viewAfterDay = null;
        viewAddCity.setOnClickListener(null);
        viewAddCity = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
