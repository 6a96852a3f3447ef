package com.huawei.location.vdr;

/**
 * Stand-in for Huawei location kit's ephemeris source (SDK not served; its server can't be had):
 * e fetches none, so VdrManager keeps what it has; b is the expiry of an ephemeris fetched now,
 * which with no source is now.
 */
public class EphemerisProvider {
    public Object e() {
        return null;
    }

    public static long b() {
        return System.currentTimeMillis();
    }
}
