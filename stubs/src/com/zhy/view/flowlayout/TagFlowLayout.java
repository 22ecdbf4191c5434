// Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout whose children come
// from a TagAdapter and whose taps are reported to an OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
        bindTagClicks();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
        bindTagClicks();
    }

    /** Tags only take taps once a listener is set, so tags in a clickable row leave taps to the row. */
    private void bindTagClicks() {
        if (onTagClickListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTagClickListener.onTagClick(view, position, TagFlowLayout.this);
                }
            });
        }
    }
}
