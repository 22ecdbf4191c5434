/*
 * Shows a dialog with a fixed description layout, using the MyDialog style, and closes when the
 * user touches outside it. Clicks on its deposit text are forwarded to an OnDepositClickListener
 * set by the caller. The dialog does not dismiss itself on that click.
 */
package com.brileto.yoto.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brileto.yoto.R;

public class CreditMoneyDescriptionDialog extends Dialog {

    private TextView deposit;
    private OnDepositClickListener onDepositClickListener;
    public CreditMoneyDescriptionDialog(Context context) {
        super(context,R.style.MyDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_credit_money_description);
        setCanceledOnTouchOutside(true);
        // Views are looked up only after setContentView, because findViewById searches the layout
        // installed on the line before.
        initView();
        initEvent();
    }
    private void initEvent() {
        deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set before or after the dialog
                // is shown.
                if(onDepositClickListener!=null){
                    onDepositClickListener.onDepositClick();
                }
            }
        });

    }

    public void setOnDepositClickListener(OnDepositClickListener onDepositClickListener){
        this.onDepositClickListener = onDepositClickListener;

    }
    private void initView() {
        deposit = findViewById(R.id.text_deposit);
    }

    public interface OnDepositClickListener{
        void onDepositClick();
    }
}
