/*
 * Keeps the real screen size in pixels in static fields and converts dp to pixels.
 */
package com.brileto.yoto.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp 换算；screenWidth、screenHeight（整个屏幕，含导航栏）在 initScreen 之后可用。
 */
public class DisplayUtils {

    public static int screenWidth;
    public static int screenHeight;

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int dip2px(int dip) {
        // Uses the system resources, so no Context is needed; e.g. at density 3.0, 10 dp gives
        // 30.5, truncated to 30.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
