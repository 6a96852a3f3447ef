/*
 * Runs one of two actions chosen by mode. Mode 0 kills the app's own process. Any other value
 * stops location updates through AppState, but only when AppState.locationState is 3 and a
 * LocationManager is held.
 */
package app.flow;

import android.location.LocationManager;

public final class ProcessExitOrLocationTask implements Runnable {
    public final int mode;

    public ProcessExitOrLocationTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            default:
                if (AppState.locationState == 3) {
                    LocationManager locationManager = AppState.locationManager;
                    if (locationManager != null) {
                        AppState.stopLocationUpdates(locationManager);
                    }
                }
                return;
        }
    }
}
