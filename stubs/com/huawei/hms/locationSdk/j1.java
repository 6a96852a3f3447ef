package com.huawei.hms.locationSdk;

import com.huawei.hms.location.LocationResult;

/**
 * Stand-in for an internal class of Huawei's HMS location SDK (SDK not served) that delivers a
 * location result to the SDK's listeners; no HMS listeners are registered here.
 */
public final class j1 {
    private j1() {
    }

    public static void e(LocationResult result) {
    }
}
