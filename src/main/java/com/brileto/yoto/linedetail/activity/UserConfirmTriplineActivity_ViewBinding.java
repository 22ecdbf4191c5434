/*
 * Connects UserConfirmTriplineActivity's fields to views found by id under a root view, and routes
 * clicks on seven of those views to the activity's handler methods. Each clicked view is also kept
 * in its own field so unbind can detach its listener later. unbind clears the activity's view
 * fields and those references, and it works once; a second call throws.
 */
package com.brileto.yoto.linedetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class UserConfirmTriplineActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private UserConfirmTriplineActivity target;

    /**
     * These fields hold the views that got a click listener, one per handler; they exist so unbind
     * can remove those listeners.
     */
    private View view2131755582;
    private View view2131755388;
    private View view2131755384;
    private View view2131755387;
    private View view2131755594;
    private View view2131755596;
    private View view2131755597;

    @UiThread
    public UserConfirmTriplineActivity_ViewBinding(UserConfirmTriplineActivity target) {
        // The one-argument form searches from the activity window's decor view, which contains the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserConfirmTriplineActivity_ViewBinding(final UserConfirmTriplineActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
        target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
        target.textPay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'textPay'", TextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
        target.editConncetor = Utils.findRequiredViewAsType(source, R.id.edit_conncetor, "field 'editConncetor'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", TextView.class);
        // For a clickable view, the view is looked up once, cast for the field, stored, and then
        // given its listener, so the field and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.text_call_manager, "field 'textCallManager' and method 'onClickCallManager'");
        target.textCallManager = Utils.castView(view, R.id.text_call_manager, "field 'textCallManager'", TextView.class);
        view2131755582 = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallManager();
            }
        });
        target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
        target.textSeeMoneyDetail = Utils.findRequiredViewAsType(source, R.id.text_see_money_detail, "field 'textSeeMoneyDetail'", TextView.class);
        target.textPrepareMoney = Utils.findRequiredViewAsType(source, R.id.text_prepare_money, "field 'textPrepareMoney'", TextView.class);
        target.textAfterStartMoney = Utils.findRequiredViewAsType(source, R.id.text_after_start_money, "field 'textAfterStartMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_action, "field 'buttonAction' and method 'addOrder'");
        target.buttonAction = Utils.castView(view, R.id.button_action, "field 'buttonAction'", Button.class);
        view2131755388 = view;
        // Routes to addOrder, which checks the form and may send the order request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addOrder();
            }
        });
        target.liBill = Utils.findRequiredViewAsType(source, R.id.re_bill, "field 'liBill'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.image_trans_back, "field 'imageTransBack' and method 'clickTransparentBack'");
        target.imageTransBack = Utils.castView(view, R.id.image_trans_back, "field 'imageTransBack'", ImageView.class);
        view2131755384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTransparentBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_spread_money_detail, "field 'textSpread' and method 'onClickMoneySpread'");
        target.textSpread = Utils.castView(view, R.id.text_spread_money_detail, "field 'textSpread'", TextView.class);
        view2131755387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMoneySpread();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_plus, "field 'imagePlus' and method 'onPlusPeople'");
        target.imagePlus = Utils.castView(view, R.id.image_plus, "field 'imagePlus'", ImageView.class);
        view2131755594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlusPeople();
            }
        });
        // textNumber is bound without a listener; only the plus and minus images change it,
        // through onPlusPeople and onMinusePeople.
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_minuse, "field 'imageMinuse' and method 'onMinusePeople'");
        target.imageMinuse = Utils.castView(view, R.id.image_minuse, "field 'imageMinuse'", ImageView.class);
        view2131755596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMinusePeople();
            }
        });
        view = Utils.findRequiredView(source, R.id.re_place, "field 'rePlace' and method 'choosePlace'");
        target.rePlace = Utils.castView(view, R.id.re_place, "field 'rePlace'", RelativeLayout.class);
        view2131755597 = view;
        // The departure row opens the city chooser through choosePlace.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePlace();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the field be nulled at once while the clearing
        // below still reaches the activity.
        UserConfirmTriplineActivity target = this.target;
        // A second call finds target null and throws, so unbind runs at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views; a handler that checks
        // for null, such as onEventMainThread, then becomes a no-op.
        target.titleLayout = null;
        target.imagePic = null;
        target.textDescription = null;
        target.textPay = null;
        target.textTime = null;
        target.editConncetor = null;
        target.editPhone = null;
        target.textPlace = null;
        target.textCallManager = null;
        target.textMoney = null;
        target.textSeeMoneyDetail = null;
        target.textPrepareMoney = null;
        target.textAfterStartMoney = null;
        target.buttonAction = null;
        target.liBill = null;
        target.imageTransBack = null;
        target.textSpread = null;
        target.imagePlus = null;
        target.textNumber = null;
        target.imageMinuse = null;
        target.rePlace = null;

        // Each stored view loses its listener, so the anonymous listeners, which hold the
        // activity, are no longer reachable from the views.
        view2131755582.setOnClickListener(null);
        view2131755582 = null;
        view2131755388.setOnClickListener(null);
        view2131755388 = null;
        view2131755384.setOnClickListener(null);
        view2131755384 = null;
        view2131755387.setOnClickListener(null);
        view2131755387 = null;
        view2131755594.setOnClickListener(null);
        view2131755594 = null;
        view2131755596.setOnClickListener(null);
        view2131755596 = null;
        view2131755597.setOnClickListener(null);
        view2131755597 = null;
    }
}
