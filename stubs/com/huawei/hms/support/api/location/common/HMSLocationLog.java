package com.huawei.hms.support.api.location.common;

import android.util.Log;

/** Stand-in for Huawei HMS location's log (SDK not served): writes to android.util.Log. */
public final class HMSLocationLog {
    private HMSLocationLog() {
    }

    public static void e(String tag, String tid, String message) {
        Log.e(tag, tid + " " + message);
    }

    public static void i(String tag, String tid, String message) {
        Log.i(tag, tid + " " + message);
    }
}
