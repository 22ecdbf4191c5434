/*
 * Connects MeFragment to its inflated layout. The constructor looks up each required view and
 * stores it in the fragment's fields. It also wires debounced clicks on the customer-service,
 * settings and invite rows to connectService, clickSetting and clickInvite. unbind reverses this
 * exactly once, clearing those fields and detaching the three click listeners.
 */
package com.brileto.yoto.mainpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.view.RoundImageView;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private MeFragment target;

    /**
     * Views that received click listeners are kept so that unbind can detach the listeners. The
     * invite row has no fragment field, so its entry here is its only reference.
     */
    private View view2131755775;
    private View view2131755776;
    private View view2131755774;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field if the layout lacks
        // the id or the view has another type. Every id used here must therefore stay in the
        // layout.
        target.imageUserPhoto = Utils.findRequiredViewAsType(source, R.id.image_user_photo, "field 'imageUserPhoto'", RoundImageView.class);
        target.textLogin = Utils.findRequiredViewAsType(source, R.id.text_login, "field 'textLogin'", TextView.class);
        target.textSeeInfo = Utils.findRequiredViewAsType(source, R.id.text_see_info, "field 'textSeeInfo'", TextView.class);
        target.reWatingPay = Utils.findRequiredViewAsType(source, R.id.re_wating_pay, "field 'reWatingPay'", RelativeLayout.class);
        target.reTripNotStarted = Utils.findRequiredViewAsType(source, R.id.re_trip_not_started, "field 'reTripNotStarted'", RelativeLayout.class);
        target.reTripIng = Utils.findRequiredViewAsType(source, R.id.re_trip_ing, "field 'reTripIng'", RelativeLayout.class);
        target.reTripEnd = Utils.findRequiredViewAsType(source, R.id.re_trip_end, "field 'reTripEnd'", RelativeLayout.class);
        target.reCreditDeposit = Utils.findRequiredViewAsType(source, R.id.re_credit_deposit, "field 'reCreditDeposit'", RelativeLayout.class);
        target.reGainAccount = Utils.findRequiredViewAsType(source, R.id.re_gain_account, "field 'reGainAccount'", RelativeLayout.class);
        target.reCollection = Utils.findRequiredViewAsType(source, R.id.re_collection, "field 'reCollection'", RelativeLayout.class);
        // This view backs both a field and a method, so it is looked up once, cast for the field,
        // then given its click handler.
        view = Utils.findRequiredView(source, R.id.re_connect_service, "field 'reConnectService' and method 'connectService'");
        target.reConnectService = Utils.castView(view, R.id.re_connect_service, "field 'reConnectService'", RelativeLayout.class);
        view2131755775 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.connectService();
            }
        });
        view = Utils.findRequiredView(source, R.id.re_setting, "field 'reSetting' and method 'clickSetting'");
        target.reSetting = Utils.castView(view, R.id.re_setting, "field 'reSetting'", RelativeLayout.class);
        view2131755776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSetting();
            }
        });
        target.textBecomeManager = Utils.findRequiredViewAsType(source, R.id.text_become_manager, "field 'textBecomeManager'", TextView.class);
        target.reInvoice = Utils.findRequiredViewAsType(source, R.id.re_invoice, "field 'reInvoice'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.layout_wnd, "field 'scrollView'", ScrollView.class);
        // re_invite binds only a method, so no fragment field is set for it.
        view = Utils.findRequiredView(source, R.id.re_invite, "method 'clickInvite'");
        view2131755774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInvite();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so that the fragment holds no views after its layout is gone.
        target.imageUserPhoto = null;
        target.textLogin = null;
        target.textSeeInfo = null;
        target.reWatingPay = null;
        target.reTripNotStarted = null;
        target.reTripIng = null;
        target.reTripEnd = null;
        target.reCreditDeposit = null;
        target.reGainAccount = null;
        target.reCollection = null;
        target.reConnectService = null;
        target.reSetting = null;
        target.textBecomeManager = null;
        target.reInvoice = null;
        target.scrollView = null;

        // The listeners capture the fragment as target, so they are detached along with the
        // fields.
        view2131755775.setOnClickListener(null);
        view2131755775 = null;
        view2131755776.setOnClickListener(null);
        view2131755776 = null;
        view2131755774.setOnClickListener(null);
        view2131755774 = null;
    }
}
