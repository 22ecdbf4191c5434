package com.brileto.yoto.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brileto.yoto.R;

/**
 * A "提示" dialog with a message and two buttons. Neither button dismisses the dialog; each only
 * forwards to its listener, which closes it.
 */
public class AppConfirmDialog extends Dialog {

    private TextView textMessage;
    private TextView textYes;
    private TextView textNo;
    private String message;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public AppConfirmDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_confirm);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        textMessage = (TextView) findViewById(R.id.text_app_dialog_message);
        textYes = (TextView) findViewById(R.id.text_app_dialog_yes);
        textNo = (TextView) findViewById(R.id.text_app_dialog_no);
    }

    private void initData() {
        // Texts given before the first show are applied here; null keeps the layout's own text.
        if (message != null) {
            textMessage.setText(message);
        }
        if (yesStr != null) {
            textYes.setText(yesStr);
        }
        if (noStr != null) {
            textNo.setText(noStr);
        }
    }

    private void initEvent() {
        textYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        textNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * May be called before or after the first show; a shown dialog updates at once.
     */
    public void setMessage(String message) {
        this.message = message;
        if (textMessage != null) {
            textMessage.setText(message);
        }
    }

    /**
     * str is the button's text, applied at the first show; a later call changes only the listener.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        this.yesStr = str;
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        this.noStr = str;
        this.noOnclickListener = onNoOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
