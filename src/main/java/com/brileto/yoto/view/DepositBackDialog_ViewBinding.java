/*
 * Fills the two TextView fields of a DepositBackDialog from a view hierarchy and clears them again
 * in unbind. The single-argument constructor uses the dialog window's decor view as that
 * hierarchy.
 */
package com.brileto.yoto.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class DepositBackDialog_ViewBinding implements Unbinder {
  private DepositBackDialog target;

  @UiThread
  public DepositBackDialog_ViewBinding(DepositBackDialog target) {
    // getDecorView only holds the dialog's layout after its content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositBackDialog_ViewBinding(DepositBackDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error.
    target.dialogDepositCancle = Utils.findRequiredViewAsType(source, R.id.dialog_deposit_cancle, "field 'dialogDepositCancle'", TextView.class);
    target.dialogDepositBack = Utils.findRequiredViewAsType(source, R.id.dialog_deposit_back, "field 'dialogDepositBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositBackDialog target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogDepositCancle = null;
    target.dialogDepositBack = null;
  }
}
