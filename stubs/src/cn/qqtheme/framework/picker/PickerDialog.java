// Part of the AndroidPicker stand-in (cn.qqtheme.framework): the dialog the pickers share, a top
// bar (取消, title, 确定) over the picker's own columns, built in code from plain widgets.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class PickerDialog {
    protected final Activity activity;
    protected int topBackgroundColor = Color.WHITE;
    protected String titleText = "";
    protected int titleTextColor = Color.BLACK;
    protected int cancelTextColor = Color.BLACK;
    protected int submitTextColor = Color.BLACK;
    private Dialog dialog;

    PickerDialog(Activity activity) {
        this.activity = activity;
    }

    /** Opens the picker; it keeps the last choice while this object lives. */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    /** The picker's columns. */
    protected abstract View makeBody();

    /** 确定 was tapped: report the current choice. */
    protected abstract void onSubmit();

    private Dialog createDialog() {
        final Dialog dialog = new Dialog(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(topBackgroundColor);
        TextView cancel = barText("取消", cancelTextColor, pad);
        TextView title = barText(titleText, titleTextColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", submitTextColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(makeBody(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        dialog.setContentView(root);
        return dialog;
    }

    private TextView barText(String text, int color, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Shows these values in the column, starting at the first; an empty list shows one blank row. */
    static void setColumn(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length, 1) - 1);
        picker.setDisplayedValues(values.length > 0 ? values : new String[]{""});
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
