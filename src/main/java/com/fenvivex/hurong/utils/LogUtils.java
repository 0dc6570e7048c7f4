/*
 * Sends messages to android.util.Log, using the fixed tag "hurong" unless the caller gives a tag.
 */
package com.fenvivex.hurong.utils;

import android.util.Log;

/**
 * 日志工具，统一交给 android.util.Log
 */
public class LogUtils {

    private static final String TAG = "hurong";

    public static void i(String msg) {
        // Concatenating with an empty string turns a null message into "null".
        Log.i(TAG, "" + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, "" + msg, tr);
    }
}
