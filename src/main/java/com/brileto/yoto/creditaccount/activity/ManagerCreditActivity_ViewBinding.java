/*
 * Connects a ManagerCreditActivity's view fields to views found by id under a source view, and
 * sends clicks on three of them to the activity's single onViewClicked method. The constructor
 * must run before the activity reads those fields. unbind undoes each step, detaching the click
 * listeners and nulling the fields. unbind may run only once per instance.
 */
package com.brileto.yoto.creditaccount.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class ManagerCreditActivity_ViewBinding implements Unbinder {
  private ManagerCreditActivity target;

  private View view2131755444;

  private View view2131755442;

  private View view2131755445;

  @UiThread
  public ManagerCreditActivity_ViewBinding(ManagerCreditActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerCreditActivity_ViewBinding(final ManagerCreditActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw, and the quoted text only labels
    // that error.
    target.depositPaid = Utils.findRequiredViewAsType(source, R.id.deposit_paid, "field 'depositPaid'", TextView.class);
    target.depositRemain = Utils.findRequiredViewAsType(source, R.id.deposit_remain, "field 'depositRemain'", TextView.class);
    // The view is fetched untyped first so that one instance can be cast into the field and also
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.deposit_back, "field 'depositBack' and method 'onViewClicked'");
    target.depositBack = Utils.castView(view, R.id.deposit_back, "field 'depositBack'", TextView.class);
    // Kept so unbind can detach this listener later.
    view2131755444 = view;
    // Rapid repeat clicks are dropped. Every listener passes the clicked view to the same method,
    // which must tell the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_explain, "field 'depositState' and method 'onViewClicked'");
    target.depositState = Utils.castView(view, R.id.deposit_explain, "field 'depositState'", TextView.class);
    view2131755442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'onViewClicked'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", Button.class);
    view2131755445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The toolbar has no listener, so unbind only nulls it.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCreditActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositPaid = null;
    target.depositRemain = null;
    target.depositBack = null;
    target.depositState = null;
    target.btnCharge = null;
    target.titleLayout = null;

    // Listeners are removed so the views stop holding the activity through the anonymous click
    // handlers.
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755442.setOnClickListener(null);
    view2131755442 = null;
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
  }
}
