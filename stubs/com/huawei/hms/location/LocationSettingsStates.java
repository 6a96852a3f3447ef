package com.huawei.hms.location;

/** Stand-in for Huawei HMS location's LocationSettingsStates (SDK not served). */
public class LocationSettingsStates {
    public boolean gpsUsable;
    public boolean networkLocationUsable;

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationUsable() {
        return networkLocationUsable;
    }
}
