/*
 * Shows a bottom-anchored dialog with two selectable rows and a cancel button, passing every click
 * straight to a caller-supplied listener. The constructor inflates the layout, positions the
 * window and attaches the click handlers. The caller decides what each click means by checking the
 * clicked view's id.
 */
package com.brileto.yoto.mecenter.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brileto.yoto.R;
import com.brileto.yoto.utils.MeasureUtil;

public class ChoseSexDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private BottomDialogListener listener;
    private RelativeLayout boy, girl;
    private Button cancle;

    public ChoseSexDialog(Context context, BottomDialogListener listener) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chose_sex, null);
        Window dialogWindow = this.getWindow();
        // Positioning is applied only when a window exists; otherwise the dialog keeps its default
        // placement.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Under BOTTOM gravity this y offset lifts the dialog 10 dp above the bottom of the
            // screen.
            lp.y = MeasureUtil.dp2px(context, 10);
            dialogWindow.setAttributes(lp);
        }
        this.setContentView(view);
        // The rows are found only after setContentView, since before it findViewById has no
        // content to search.
        boy = (RelativeLayout) findViewById(R.id.re_boy);
        girl = (RelativeLayout) findViewById(R.id.re_girl);
        cancle = (Button) findViewById(R.id.button_cancel);
        boy.setOnClickListener(this);
        girl.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three views share this one handler, so the listener receives each click with no
        // filtering.
        listener.onClick(v);
    }

    public interface BottomDialogListener {
        void onClick(View v);
    }

}
