/*
 * Shows a message as a short Toast for the given Context, with no handle kept to cancel it.
 */
package com.brileto.yoto.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
