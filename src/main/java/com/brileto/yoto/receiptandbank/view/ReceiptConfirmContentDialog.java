/*
 * Dialog that shows a company name, a receiver and two addresses, with submit and cancel buttons.
 * Values go in through setData and are copied to the views only in onCreate. So setData must be
 * called before the dialog is first shown, and later calls do not refresh the views. Both buttons
 * only call their registered listener and do not dismiss the dialog, so a listener that wants the
 * dialog closed must close it itself.
 */
package com.brileto.yoto.receiptandbank.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brileto.yoto.R;

public class ReceiptConfirmContentDialog extends Dialog {

    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    @BindView(R.id.text_company_name)
    TextView textCompanyName;
    @BindView(R.id.text_receiver)
    TextView textReceiver;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_receive_address)
    TextView textReceiveAddress;
    @BindView(R.id.text_invoice_papar)
    TextView textInvoicePapar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    private String companyName;
    private String receiver;
    private String address;
    private String receiveAddress;

    public ReceiptConfirmContentDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inv_tijiao);
        // Binding has to follow setContentView, because it finds the annotated views in the
        // content that was just set.
        ButterKnife.bind(this);
        // A touch outside no longer dismisses the dialog, but the back key still can, since the
        // dialog stays cancelable.
        this.setCanceledOnTouchOutside(false);
        initEvent();
        initData();
    }

    private void initData() {
        // A null or empty value leaves the layout's own text in that view.
        if (!TextUtils.isEmpty(companyName)) {
            textCompanyName.setText(companyName);
        }
        if (!TextUtils.isEmpty(receiver)) {
            textReceiver.setText(receiver);
        }
        if (!TextUtils.isEmpty(address)) {
            textAddress.setText(address);
        }
        if (!TextUtils.isEmpty(receiveAddress)) {
            textReceiveAddress.setText(receiveAddress);
        }
    }

    /**
     * 控件的点击和取消事件
     */
    private void initEvent() {
        //提交事件
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public void setData(String companyName, String receiver, String address, String receiveAddress) {
        this.companyName = companyName;
        this.receiver = receiver;
        this.address = address;
        this.receiveAddress = receiveAddress;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * Replaces any earlier listener, and passing null makes the cancel button do nothing.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
}
