// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0.x API): a FrameLayout around one
// content view. A vertical drag that the content cannot scroll any further calls the listeners: a
// pull down at the top refreshes, a pull up at the end loads more. The content follows the finger
// while pulling; there is no header or footer view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    // How far the finger has to travel before a release refreshes or loads more.
    private final int triggerDistance;
    private float downY;
    private int pulling = PULL_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        }, delayed);
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(0);
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pullDirection(ev.getY() - downY);
                break;
            default:
                break;
        }
        return pulling != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child takes the touch, e.g. an empty list.
                downY = ev.getY();
                pulling = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == PULL_NONE) {
                    pulling = pullDirection(dy);
                }
                if (content != null && pulling != PULL_NONE) {
                    content.setTranslationY((pulling == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy)) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pulling == PULL_DOWN && dy >= triggerDistance) {
                        refreshing = true;
                        refreshListener.onRefresh(this);
                    } else if (pulling == PULL_UP && -dy >= triggerDistance) {
                        loading = true;
                        loadmoreListener.onLoadmore(this);
                    }
                }
                pulling = PULL_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * The pull a vertical move of dy starts: down when the content is at its top, up when it is at
     * its end, and only with a listener for it and nothing of that kind still running.
     */
    private int pullDirection(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && enableRefresh && refreshListener != null && !refreshing && !loading
                && !canScroll(content, -1)) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && loadmoreListener != null && !refreshing && !loading
                && !canScroll(content, 1)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    /** Whether the view, or a visible view inside it (e.g. a list in a LinearLayout), can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
