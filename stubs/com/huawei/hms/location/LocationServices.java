package com.huawei.hms.location;

import android.app.Activity;

/**
 * Stand-in for Huawei HMS location's LocationServices (SDK not served): the settings client
 * answers from the device's own location providers.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
