/*
 * Shows a toast on the application context from MyApplication, so callers need no Context of their
 * own; the one-argument form uses the short duration.
 */
package com.alvomex.zzzjz.utils;

import android.widget.Toast;

import com.alvomex.zzzjz.activity.MyApplication;

public class ToastUtils {
    public static void showToast(String message) {
        showToast(message, false);
    }

    public static void showToast(String message, boolean longDuration) {
        Toast.makeText(MyApplication.getContext(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
