package service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import activities.ChatActivity;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.DriverOrder;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.ui2.Listener;
import kotlin.text.StringsKt;
import push.CarArrivedActivity;
import push.PushService;
import push.RemoveCarArrivedReceiver;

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

    /**
     * The order's car has arrived (its status turned 4): the car-arrived screen, and its
     * notification (4, on the urgent channel) that opens it and, swiped away, is forgotten
     * (RemoveCarArrivedReceiver). The screen shows the car (driver_comment), the status text
     * where there is no car, and the price; its "I'm coming out" answers the order's id.
     */
    public static void showCarArrived(Context context, DriverOrder info, DriverOrder previous) {
        if (info.status != 4 || previous != null && previous.status == 4 && TextUtils.equals(previous.id, info.id)) {
            return;
        }
        String title = context.getString(StringResources.GoOut);
        StringBuilder amount = new StringBuilder();
        if (info.amount > 0) {
            Listener.formatMoneyInto(amount, info.amount, AppState.currency, AppState.currencyDigits);
        }
        Long id = info.id != null ? StringsKt.toLongOrNull(info.id) : null;
        Intent screen = new Intent(context, CarArrivedActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", title).putExtra("comment", info.statusText).putExtra("item", info.driverComment)
                .putExtra("amount", amount.length() > 0 ? amount.toString() : null).putExtra("id", id != null ? id : 0L);
        int flags = DeviceConstants.immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent open = PendingIntent.getActivity(context, 4, screen, flags);
        Notification notification = new NotificationCompat.Builder(context, "car_arrived_urgent")
                .setSmallIcon(DrawableIds.statusbar)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setContentIntent(open)
                .setFullScreenIntent(open, true)
                .setAutoCancel(true)
                .setDeleteIntent(PendingIntent.getBroadcast(context, 4, new Intent(context, RemoveCarArrivedReceiver.class), flags))
                .build();
        PushService.carArrivedNotification = notification;
        NotificationManager manager = notificationManager(context);
        if (manager != null) {
            manager.notify(4, notification);
        }
        try {
            context.startActivity(screen);
        } catch (Throwable ex) {
            AppState.logError(ex);
        }
    }

    /** The dismissable notification was swiped away, and the service stops on its own. */
    public static void onNotificationRemoved(Context context) {
        ClientService.stopped = true;
    }
}
