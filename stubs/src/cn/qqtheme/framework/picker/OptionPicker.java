// Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework): one NumberPicker column of the
// given options in a dialog; 确定 reports the chosen index and text. The text size and offset only
// affect the library's own wheel and are not used.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

public class OptionPicker extends PickerDialog {
    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;
    private NumberPicker column;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setOffset(int offset) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setTextSize(int textSize) {
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected View makeBody() {
        column = new NumberPicker(activity);
        setColumn(column, items);
        column.setValue(selectedIndex);
        return column;
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null) {
            int index = column.getValue();
            onOptionPickListener.onOptionPicked(index, items[index]);
        }
    }
}
