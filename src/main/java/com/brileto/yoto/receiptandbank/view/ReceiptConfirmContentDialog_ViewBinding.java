/*
 * Finds the receipt confirmation dialog's five text views and its submit and cancel buttons by id
 * and assigns them to the dialog's fields; unbind sets all seven back to null. Only field binding
 * happens here, and no click handling is attached to either button.
 */
package com.brileto.yoto.receiptandbank.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class ReceiptConfirmContentDialog_ViewBinding implements Unbinder {
  private ReceiptConfirmContentDialog target;

  @UiThread
  public ReceiptConfirmContentDialog_ViewBinding(ReceiptConfirmContentDialog target) {
    // The dialog window's decor view is the root, so the dialog's content view must be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptConfirmContentDialog_ViewBinding(ReceiptConfirmContentDialog target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the stated type, and
    // the message names the field.
    target.textCompanyName = Utils.findRequiredViewAsType(source, R.id.text_company_name, "field 'textCompanyName'", TextView.class);
    target.textReceiver = Utils.findRequiredViewAsType(source, R.id.text_receiver, "field 'textReceiver'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.textReceiveAddress = Utils.findRequiredViewAsType(source, R.id.text_receive_address, "field 'textReceiveAddress'", TextView.class);
    target.textInvoicePapar = Utils.findRequiredViewAsType(source, R.id.text_invoice_papar, "field 'textInvoicePapar'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptConfirmContentDialog target = this.target;
    // A second unbind throws, since this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCompanyName = null;
    target.textReceiver = null;
    target.textAddress = null;
    target.textReceiveAddress = null;
    target.textInvoicePapar = null;
    target.btnSubmit = null;
    target.btnCancel = null;
  }
}
