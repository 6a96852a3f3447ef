package com.huawei.hms.support.log;

import android.util.Log;

/** Stand-in for Huawei HMS's HMSLog (SDK not served): writes to android.util.Log. */
public final class HMSLog {
    private HMSLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
