package com.huawei.hms.locationSdk;

/**
 * Stand-in for an internal record of Huawei's HMS location SDK (SDK not served): an entry with
 * the time it was made, which the SDK's comparators order by.
 */
public class a0 {
    public final long time;

    public a0(long time) {
        this.time = time;
    }
}
