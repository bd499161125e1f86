// Stand-in for the Tencent ad SDK's logger (not served): writes to android.util.Log.
package com.qq.e.comm.util;

import android.util.Log;

public class Logger {
    public static final String TAG = "gdt_ad";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
