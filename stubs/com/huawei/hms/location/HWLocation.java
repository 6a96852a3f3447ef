package com.huawei.hms.location;

import android.location.Location;

/**
 * Stand-in for Huawei HMS location's HWLocation (SDK not served): a location fix, as the platform
 * describes one.
 */
public class HWLocation extends Location {
    public HWLocation(String provider) {
        super(provider);
    }
}
