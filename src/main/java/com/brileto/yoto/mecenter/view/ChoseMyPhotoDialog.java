/*
 * Shows a dialog pinned to the bottom of the screen with two text options and a cancel button, and
 * hands every click unchanged to a caller-supplied listener. The layout is inflated and wired in
 * the constructor, so the dialog is ready as soon as it is built. The caller tells the three
 * choices apart by the clicked view's id.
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
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.utils.MeasureUtil;

public class ChoseMyPhotoDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private BottomDialogListener listener;
    private TextView photo, camera;
    private Button cancle;

    public ChoseMyPhotoDialog(Context context, BottomDialogListener listener) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chose_picture, null);
        Window dialogWindow = this.getWindow();
        // getWindow can return null, and only in that case is the positioning skipped and the
        // default placement kept.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // With BOTTOM gravity, y is the offset from the bottom edge, so the dialog sits 10 dp
            // above it.
            lp.y = MeasureUtil.dp2px(context, 10);
            dialogWindow.setAttributes(lp);
        }
        this.setContentView(view);
        // These lookups need setContentView to have run first, or findViewById would find nothing.
        photo = (TextView) findViewById(R.id.text_photo);
        camera = (TextView) findViewById(R.id.text_camera);
        cancle = (Button) findViewById(R.id.button_cancel);
        photo.setOnClickListener(this);
        camera.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is not null-checked, so it must be non-null when the dialog is constructed.
        listener.onClick(v);
    }

    public interface BottomDialogListener {
        void onClick(View v);
    }


}
