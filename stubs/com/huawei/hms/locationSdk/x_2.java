package com.huawei.hms.locationSdk;

import com.huawei.hms.location.HWLocation;

/**
 * Stand-in for an internal callback of Huawei's HMS location SDK (SDK not served): it keeps the
 * last location handed to it.
 */
public class x_2 {
    public HWLocation last;

    public static void a(x_2 callback, HWLocation location) {
        callback.last = location;
    }
}
