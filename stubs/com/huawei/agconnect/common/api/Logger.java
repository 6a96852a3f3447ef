/*
 * Each call goes to android.util.Log at its level; a null message logs as "null".
 */
package com.huawei.agconnect.common.api;

import android.util.Log;

/** Stand-in for Huawei AppGallery Connect's common Logger (SDK not served): writes to android.util.Log. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }
}
