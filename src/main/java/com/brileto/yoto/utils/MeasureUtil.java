/*
 * Converts dp to pixels with the context's display metrics; the float result is truncated, not
 * rounded.
 */
package com.brileto.yoto.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class MeasureUtil {

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
