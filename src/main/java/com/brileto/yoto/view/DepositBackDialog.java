/*
 * Shows a confirmation dialog with two text buttons, one to go back with the deposit and one to
 * cancel, both bound by ButterKnife once the layout is set. Each click is forwarded to its own
 * listener. Neither click dismisses the dialog, so the listeners decide what happens next. Touches
 * outside the dialog do not close it.
 */
package com.brileto.yoto.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brileto.yoto.R;

public class DepositBackDialog extends Dialog {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until the dialog has
     * been created.
     */
    @BindView(R.id.dialog_deposit_back)
    TextView dialogDepositBack;
    @BindView(R.id.dialog_deposit_cancle)
    TextView dialogDepositCancle;
    private Context context;
    private Window dialogWindow;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public DepositBackDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public DepositBackDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setNoOnclickListener(String content, DepositBackDialog.onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String content, DepositBackDialog.onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_butler_depositback);
        // Binding has to follow setContentView, since the views are looked up in the window that
        // layout was placed in.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initEvent();
    }

    private void initEvent() {
        dialogDepositBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener makes the click do nothing rather than fail.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        dialogDepositCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }
}
