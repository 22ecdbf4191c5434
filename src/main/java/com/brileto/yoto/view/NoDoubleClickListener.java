package com.brileto.yoto.view;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a click coming less than MIN_CLICK_DELAY_TIME ms after the last
 * accepted one, so a quick double tap opens a screen only once.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    // Starts one full delay before the clock's zero, so the very first click always passes.
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
