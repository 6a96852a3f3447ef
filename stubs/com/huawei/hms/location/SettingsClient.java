package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.huawei.hms.common.ResolvableApiException;

import app.tasks.TaskHandle;

/**
 * Stand-in for Huawei HMS location's SettingsClient (SDK not served). The check succeeds with the
 * providers' states when GPS or network location is on; otherwise it fails with status 6, which
 * asks the user to change the settings.
 */
public class SettingsClient {
    private final Context context;

    SettingsClient(Activity activity) {
        this.context = activity;
    }

    public TaskHandle checkLocationSettings(LocationSettingsRequest request) {
        TaskHandle task = new TaskHandle();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationSettingsStates states = new LocationSettingsStates();
        if (manager != null) {
            states.gpsUsable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            states.networkLocationUsable = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        if (states.gpsUsable || states.networkLocationUsable) {
            task.setResult(states);
        } else {
            task.setException(new ResolvableApiException(6, "location settings are off"));
        }
        return task;
    }
}
