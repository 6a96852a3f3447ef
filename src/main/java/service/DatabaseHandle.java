package service;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import activities.ChatActivity;
import app.flow.AppState;
import app.model.DriverOrder;
import app.resources2.StringResources;

/**
 * What ClientService's status notification shows and where its actions lead.
 */
public final class DatabaseHandle {
    private DatabaseHandle() {
    }

    /**
     * The call action: the main screen, told to call the driver of the order (the order panel's
     * call, which dials the driver or asks the server to connect).
     */
    public static Intent callIntent(Intent content, String orderId) {
        return new Intent(content).setAction("call").putExtra("id", orderId);
    }

    /** The chat action: the main screen, which launches the order's chat from "launch". */
    public static Intent chatIntent(Intent content, String orderId) {
        ComponentName chat = new ComponentName(content.getComponent().getPackageName(), ChatActivity.class.getName());
        return new Intent(content).setAction("chat").putExtra("launch", chat).putExtra("id", orderId);
    }

    /**
     * How often the service refreshes the status, in ms: the server's background period (seconds)
     * when it gave one, else the app's refresh interval. Always positive.
     */
    public static long refreshPeriod(DriverOrder info) {
        int seconds = AppState.periodBg;
        return seconds > 0 ? seconds * 1000L : AppState.refreshInterval;
    }

    /** Null when the system gives no notification manager. */
    public static NotificationManager notificationManager(Context context) {
        try {
            return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        } catch (Throwable ex) {
            AppState.logError(ex);
            return null;
        }
    }

    /**
     * The title of the status notification. While the connection is lost (suppressed), that is
     * what it says; otherwise the order's status: -1 searching, 0, 6 and 7 a driver is assigned,
     * 4 and 8 please come out, 1 completed, any other in progress.
     */
    public static int statusTextRes(DriverOrder info, boolean suppressed) {
        if (suppressed) {
            return StringResources.ConnectionError;
        }
        switch (info.status) {
            case -1:
                return StringResources.SearchingForDriver;
            case 0:
            case 6:
            case 7:
                return StringResources.DriverIsAssigned;
            case 4:
            case 8:
                return StringResources.GoOut;
            case 1:
                return StringResources.OrderIsCompleted;
            default:
                return StringResources.OrderIsInProgress;
        }
    }

    /** The dismissable notification was swiped away, and the service stops on its own. */
    public static void onNotificationRemoved(Context context) {
        ClientService.stopped = true;
    }
}
