/*
 * Checks the order notification receivers. Plain notifications are posted under fixed ids, then a
 * broadcast goes straight to each receiver. NotificationReceiver cancels id 1 and starts
 * LauncherActivity, NotificationHintReceiver cancels id 2, and RemoveCarArrivedReceiver cancels id
 * 4 and clears PushService.carArrivedNotification. OrderCompletedReceiver drops from AppState the
 * order named by the PushNotification's contextId.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import activities.LauncherActivity;
import app.flow.AppState;
import app.model.DriverOrder;
import app.model.PushNotification;

/**
 * The receivers that the manifest declares for the order's notifications, given the intents they
 * read; each is sent its broadcast directly, not through a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderNotificationReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private void receive(Intent intent) {
        app.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so it is idled before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification post(int id) {
        // A small icon is set because Android refuses to post a notification without one; the
        // channel only satisfies the builder.
        Notification notification = new Notification.Builder(app, "default").setSmallIcon(android.R.drawable.star_on).build();
        manager.notify(id, notification);
        return notification;
    }

    @Test
    public void tapsAndSwipesTakeDownTheirNotification() {
        post(1);
        post(2);
        // The static field is set so that the receiver for id 4 can be seen to clear it.
        PushService.carArrivedNotification = post(4);
        receive(new Intent(app, NotificationReceiver.class));
        assertNull(shadowOf(manager).getNotification(1));
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        receive(new Intent(app, NotificationHintReceiver.class));
        assertNull(shadowOf(manager).getNotification(2));
        receive(new Intent(app, RemoveCarArrivedReceiver.class));
        assertNull(shadowOf(manager).getNotification(4));
        assertNull(PushService.carArrivedNotification);
    }

    @Test
    public void orderCompletedDropsTheOrderFromTheCurrentOnes() {
        DriverOrder done = new DriverOrder();
        done.id = "17";
        DriverOrder next = new DriverOrder();
        next.id = "18";
        // With orders 17 and 18 current, completing 17 must leave 18 as the current order.
        AppState.applyOrders(null, new DriverOrder[]{done, next});
        PushNotification completed = new PushNotification();
        // The receiver finds the order by contextId, which matches order id "17".
        completed.contextId = "17";
        receive(new Intent(app, OrderCompletedReceiver.class).putExtra("item", completed));
        assertEquals("18", AppState.getCurrentOrder().id);
    }
}
