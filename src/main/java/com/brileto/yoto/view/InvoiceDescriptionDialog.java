/*
 * Shows an information dialog in the MyDialog style that asks for no decision and keeps no state;
 * it closes on its one button or on a tap outside.
 */
package com.brileto.yoto.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brileto.yoto.R;

/**
 * Explains which trips can be invoiced and how; "我知道了" or a tap outside closes it.
 */
public class InvoiceDescriptionDialog extends Dialog {

    public InvoiceDescriptionDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice_description);
        setCanceledOnTouchOutside(true);
        // findViewById finds the button only after setContentView has run on the line above.
        findViewById(R.id.text_invoice_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
