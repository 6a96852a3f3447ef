package com.huawei.location.lite.common.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Stand-in for Huawei location kit's checks of the device's location switches (SDK not served):
 * whether satellite and network positioning are on, as the device's LocationManager says.
 */
public final class LocationSwitches {
    private LocationSwitches() {
    }

    public static boolean gpsEnabled(Context context) {
        return providerEnabled(context, LocationManager.GPS_PROVIDER);
    }

    public static boolean networkEnabled(Context context) {
        return providerEnabled(context, LocationManager.NETWORK_PROVIDER);
    }

    private static boolean providerEnabled(Context context, String provider) {
        LocationManager manager = context != null ? (LocationManager) context.getSystemService(Context.LOCATION_SERVICE) : null;
        try {
            return manager != null && manager.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
