/*
 * Asks the location settings client whether the device meets two location requests and attaches a
 * listener that handles the outcome. It also schedules a run-once task on the main thread 1.5
 * seconds later. The listener and the delayed task share one boolean holder, which links the two
 * paths. The main-thread handler is shared through a static holder and created lazily under its
 * lock.
 */
package app.services;

import activities.BaseActivity;

import app.ui.OnceRunnable;
import app.ui.ResolutionCompleteListener;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;

import app.ui2.BooleanHolder;
import app.ui2.MainHandlerHolder;

import app.tasks.TaskHandle;

public abstract class LocationSettingsChecker {
    public static void requestLocationSettings(BaseActivity baseActivity, int requestLocationSettings) {
        // Both requests go into one settings check, so the result covers each priority.
        LocationRequest locationRequest = new LocationRequest().setPriority(100);
        LocationRequest locationRequest2 = new LocationRequest().setPriority(102);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.addLocationRequest(locationRequest2);
        // Asks the settings check to always show its dialog when a resolution is needed.
        builder.setAlwaysShow(true);

        TaskHandle driveUser = LocationServices.getSettingsClient(baseActivity).checkLocationSettings(builder.build());
        // Starts false and is passed to both the result listener and the delayed task, which lets
        // them coordinate.
        BooleanHolder e = new BooleanHolder(false);
        driveUser.addListener(new ResolutionCompleteListener(e, baseActivity, requestLocationSettings));

        OnceRunnable once = new OnceRunnable(e, baseActivity, 1);
        Looper looper = Looper.getMainLooper();
        Handler handler = MainHandlerHolder.handler;
        // Fast path without the lock: reuse the shared handler only if it is bound to the main
        // looper.
        if (handler != null) {
            if (handler.getLooper() != looper) {
                handler = null;
            }
            if (handler != null) {
                handler.postDelayed(once, 1500L);
                return;
            }
        }
        synchronized (MainHandlerHolder.lock) {
            // Re-read under the lock, because another thread may have set the handler after the
            // unlocked check.
            Handler handler2 = MainHandlerHolder.handler;
            if (handler2 != null) {
                if (handler2.getLooper() != looper) {
                    handler2 = null;
                }
                if (handler2 != null) {
                    handler = handler2;
                }
            }
            // Only create and share a new main-thread handler when no matching one exists
            if (handler == null) {
                handler = new Handler(looper);
                MainHandlerHolder.handler = handler;
            }
        }
        // Reached with a main-looper handler, either reused or newly created and published above.
        handler.postDelayed(once, 1500L);
    }
}
