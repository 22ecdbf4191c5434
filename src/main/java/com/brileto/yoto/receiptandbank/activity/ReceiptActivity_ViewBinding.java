/*
 * Binds the receipt list screen's views into ReceiptActivity's fields and clears them again. The
 * one-argument constructor searches under the activity window's decor view, while the two-argument
 * one accepts any root view, so the layout must be inflated before either runs. unbind must follow
 * a binding and may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.brileto.yoto.receiptandbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.CustomerToolbar;

public class ReceiptActivity_ViewBinding implements Unbinder {
  private ReceiptActivity target;

  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, naming the field in its message, when the id is
    // missing or the view has another type, so no field is left silently null.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CustomerToolbar.class);
    target.textInvoiceHistory = Utils.findRequiredViewAsType(source, R.id.text_invoice_history, "field 'textInvoiceHistory'", TextView.class);
    target.textInvoiceDescription = Utils.findRequiredViewAsType(source, R.id.text_invoice_description, "field 'textInvoiceDescription'", TextView.class);
    target.imageSelectAll = Utils.findRequiredViewAsType(source, R.id.image_select_all, "field 'imageSelectAll'", ImageView.class);
    target.textSelectedNumber = Utils.findRequiredViewAsType(source, R.id.text_selected_number, "field 'textSelectedNumber'", TextView.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    target.recyInvoice = Utils.findRequiredViewAsType(source, R.id.recy_invoice, "field 'recyInvoice'", RecyclerView.class);
    target.textSumMoney = Utils.findRequiredViewAsType(source, R.id.text_sum_money, "field 'textSumMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent, which is what the null check above
    // detects on a repeated call.
    this.target = null;

    target.titleLayout = null;
    target.textInvoiceHistory = null;
    target.textInvoiceDescription = null;
    target.imageSelectAll = null;
    target.textSelectedNumber = null;
    target.btnNextStep = null;
    target.recyInvoice = null;
    target.textSumMoney = null;
  }
}
