/*
 * Connects ChoseDateActivity's annotated fields to views and wires its confirm click. The
 * constructor looks up each id in the source view and casts it to the field's type, failing at
 * once if the layout lacks one. The confirm button's clicks are routed to onClickConfirm. unbind
 * reverses this by clearing every field and the listener, and it may be called only once.
 */
package com.brileto.yoto.reserveline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.CustomerToolbar;
import com.brileto.yoto.reserveline.calendarutil.DayPickerView;

public class ChoseDateActivity_ViewBinding implements Unbinder {
    private ChoseDateActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was attached to.
     */
    private View viewConfirm;

    @UiThread
    public ChoseDateActivity_ViewBinding(ChoseDateActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoseDateActivity_ViewBinding(final ChoseDateActivity target, View source) {
        this.target = target;

        View view;
        target.dayPickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'dayPickerView'", DayPickerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleView'", CustomerToolbar.class);
        target.labelNoStart = Utils.findRequiredViewAsType(source, R.id.text_start_no_date, "field 'labelNoStart'", TextView.class);
        target.labelHasStart = Utils.findRequiredViewAsType(source, R.id.text_start_has_date, "field 'labelHasStart'", TextView.class);
        target.weekStart = Utils.findRequiredViewAsType(source, R.id.text_week_start, "field 'weekStart'", TextView.class);
        target.dateStart = Utils.findRequiredViewAsType(source, R.id.text_date_start, "field 'dateStart'", TextView.class);
        target.labelNoArrive = Utils.findRequiredViewAsType(source, R.id.text_arrive_no_date, "field 'labelNoArrive'", TextView.class);
        target.labelHasArrive = Utils.findRequiredViewAsType(source, R.id.text_arrive_has_date, "field 'labelHasArrive'", TextView.class);
        target.weekArrive = Utils.findRequiredViewAsType(source, R.id.text_week_arrive, "field 'weekArrive'", TextView.class);
        target.dateArrive = Utils.findRequiredViewAsType(source, R.id.text_date_arrive, "field 'dateArrive'", TextView.class);
        // The description names both the field and the method, so a missing button produces an
        // error that points at both bindings.
        view = Utils.findRequiredView(source, R.id.button_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.button_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap runs onClickConfirm
        // only once and posts a single event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseDateActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayPickerView = null;
        target.titleView = null;
        target.labelNoStart = null;
        target.labelHasStart = null;
        target.weekStart = null;
        target.dateStart = null;
        target.labelNoArrive = null;
        target.labelHasArrive = null;
        target.weekArrive = null;
        target.dateArrive = null;
        target.btnConfirm = null;

        // Removing the listener breaks the button's reference to the activity through the
        // anonymous class.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
