/*
 * Sends error-level messages to logcat under the fixed tag "yoto".
 */
package com.brileto.yoto.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static final String TAG = "yoto";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
