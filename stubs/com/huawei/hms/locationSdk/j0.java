package com.huawei.hms.locationSdk;

/**
 * Stand-in for an internal class of Huawei's HMS location SDK (SDK not served): the SDK's
 * housekeeping and request callbacks that the app hands on. No HMS location engine runs here, so
 * there is nothing to do.
 */
public final class j0 {
    private j0() {
    }

    public static void e() {
    }

    public static void f(k0 request) {
    }
}
