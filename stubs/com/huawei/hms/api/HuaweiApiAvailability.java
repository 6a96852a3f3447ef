package com.huawei.hms.api;

import android.content.Context;

/** Stand-in for Huawei HMS's HuaweiApiAvailability (SDK not served): HMS Core is never present (status 1, missing). */
public class HuaweiApiAvailability {
    public static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
