package com.huawei.hms.locationSdk;

/**
 * Stand-in for the comparators of Huawei's HMS location SDK records (SDK not served): c orders
 * the oldest first, d the newest first.
 */
public final class b0_2 {
    private b0_2() {
    }

    public static int c(a0 first, a0 second) {
        return Long.compare(first.time, second.time);
    }

    public static int d(a0 first, a0 second) {
        return Long.compare(second.time, first.time);
    }
}
