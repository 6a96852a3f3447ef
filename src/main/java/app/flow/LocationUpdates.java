/*
 * Listens for platform location callbacks and forwards positions to AppState.updateLocation. It
 * keeps AppState.enabledProviders in step with provider enable and disable events and launches a
 * global coroutine after each change. A batched update sends one location per batch, and
 * single-location updates are forwarded only below API 31.
 */
package app.flow;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class LocationUpdates implements LocationListener {
    // Picks the most accurate location of the batch, or the first one if none reports accuracy.
    @Override
    public final void onLocationChanged(List list) {
        int size = list.size();
        Location best = null;
        float bestAccuracy = Float.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            Location location = (Location) list.get(i);
            if (location.hasAccuracy()) {
                float accuracy = location.getAccuracy();
                // Because of <=, a later location of equal accuracy replaces an earlier one, and a
                // location with accuracy always replaces one without, since the best accuracy
                // stays at Float.MAX_VALUE until then.
                if (accuracy <= bestAccuracy) {
                    bestAccuracy = accuracy;
                    best = location;
                }
            } else if (best == null) {
                best = location;
            }
        }
        // An empty batch leaves best null and sends nothing.
        if (best != null) {
            AppState.updateLocation(best);
        }
    }

    @Override
    public final void onLocationChanged(final Location location) {
        if (DeviceConstants.isBeforeAndroid12) {
            AppState.updateLocation(location);
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        AppState.enabledProviders.remove(provider);
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, EmitFalseCoroutineKt.getEmitFalse());
    }

    @Override
    public final void onProviderEnabled(String provider) {
        AppState.enabledProviders.add(provider);
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, EmitTrueCoroutineKt.getEmitTrue());
        if (Intrinsics.areEqual(provider, "gps")) {
            // Re-enabling GPS zeroes the time of the last GPS fix.
            AppState.lastGpsTime = 0L;
        }
    }

    @Override
    public final void onStatusChanged(String provider, int i, Bundle bundle) {
    }
}
