/*
 * Connects GatheringAccountsActuvity's four annotated fields to views by id and routes the submit
 * button's clicks to onViewClicked; unbind reverses both. The one-argument constructor searches
 * from the window's decor view, so it works only after setContentView. findRequiredView and
 * castView fail, naming the field or method, when a view is missing or has another type.
 */
package com.brileto.yoto.receiptandbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class GatheringAccountsActuvity_ViewBinding implements Unbinder {
  private GatheringAccountsActuvity target;

  /**
   * Keeps the button so unbind can remove its click listener after the activity's field has been
   * cleared.
   */
  private View view2131755379;

  @UiThread
  public GatheringAccountsActuvity_ViewBinding(GatheringAccountsActuvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatheringAccountsActuvity_ViewBinding(final GatheringAccountsActuvity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.gathering_accounts_title, "field 'title'", WhiteToolbar.class);
    target.gatheringAccountsName = Utils.findRequiredViewAsType(source, R.id.gathering_accounts_name, "field 'gatheringAccountsName'", EditText.class);
    target.gatheringAccountsAccounts = Utils.findRequiredViewAsType(source, R.id.gathering_accounts_accounts, "field 'gatheringAccountsAccounts'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gathering_accounts_button, "field 'gatheringAccountsButton' and method 'onViewClicked'");
    target.gatheringAccountsButton = Utils.castView(view, R.id.gathering_accounts_button, "field 'gatheringAccountsButton'", Button.class);
    view2131755379 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GatheringAccountsActuvity target = this.target;
    // Unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.gatheringAccountsName = null;
    target.gatheringAccountsAccounts = null;
    target.gatheringAccountsButton = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // callback.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
