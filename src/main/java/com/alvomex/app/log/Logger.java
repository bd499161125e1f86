/*
 * Sends error messages to Android's log under one fixed tag.
 */
package com.alvomex.app.log;

import android.util.Log;

/**
 * The app's error log.
 */
public class Logger {
    private static final String TAG = "zzzjz";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
