package service;

import android.app.NotificationManager;

import app.model.DriverOrder;

/** The status notification's helpers under the names that the service's retry timer calls them by. */
public final class ServiceHelper {
    private ServiceHelper() {
    }

    /** The notification's title resource: DatabaseHandle.statusTextRes. */
    public static int computeState(DriverOrder info, boolean silentMode) {
        return DatabaseHandle.statusTextRes(info, silentMode);
    }

    /** Takes down the status notification of a service that stops itself. */
    public static void clear(ClientService service) {
        NotificationManager manager = service.notificationManager;
        if (manager != null) {
            service.cancelNotification(manager);
        }
    }
}
