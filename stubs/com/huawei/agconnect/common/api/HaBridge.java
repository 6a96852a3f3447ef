package com.huawei.agconnect.common.api;

import android.os.Bundle;

/**
 * Stand-in for Huawei AppGallery Connect's analytics bridge (SDK not served). Analytics is not rebuilt: events
 * are dropped and a sync callback is told that nothing was sent.
 */
public class HaBridge {
    public final String tag;

    public HaBridge(String tag) {
        this.tag = tag;
    }

    public static void a(HaBridge bridge, HaSyncCallBack callback, Object task) {
        if (callback != null) {
            callback.onResult(-1, "analytics not available");
        }
    }

    public static void e(String eventId, Bundle bundle, Object task) {
    }
}
