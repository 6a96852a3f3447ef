/*
 * Runs ClientService against an order put into AppState and checks the status notification it
 * posts under id 5. An order with status 2 is shown in the foreground with call and chat actions.
 * For status 1 the notification is not a foreground one, and its delete intent stops the service.
 * For status 0, a request left unanswered past 15 s turns the notification into the connection
 * error. A new AppState.periodBg replaces the refresh timer. Static AppState fields that tests
 * change are restored in finally blocks.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowService;

import app.flow.AppState;
import app.model.DriverOrder;

@RunWith(RobolectricTestRunner.class)
public class ClientServiceTest {

    private static ClientService startWith(int status) throws Exception {
        DriverOrder order = new DriverOrder();
        order.id = "17";
        order.status = status;
        // The order is applied as the only current one, so getCurrentOrder later returns it.
        AppState.applyOrders(null, new DriverOrder[]{order});
        // The main looper is moved 10 seconds on so anything queued on it runs before the service
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ClientService service = Robolectric.buildService(ClientService.class).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Up to 250 rounds of 20 ms, about 5 s in all, each idling the main looper, until
        // notification 5 shows up.
        for (int i = 0; i < 250 && shadowOf(manager).getNotification(5) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return service;
    }

    /** MainActivity starts the service while an order is followed; it goes to the foreground with the order's status. */
    @Test
    public void startedWithAnOrderShowsItsStatusInTheForeground() throws Exception {
        ClientService service = startWith(2);
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertNotNull(notification);
        // The foreground notification uses id 5 and the channel "statusOrder".
        assertEquals(5, shadow.getLastForegroundNotificationId());
        assertEquals("statusOrder", notification.getChannelId());
        assertEquals(service.getString(app.resources2.StringResources.OrderIsInProgress),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Actions are in order: call first, chat second.
        assertEquals("Call", notification.actions[0].title.toString());
        assertEquals("Chat", notification.actions[1].title.toString());
    }

    /** A completed order's status can be swiped away, and its delete intent stops the service. */
    @Test
    public void swipingTheCompletedOrdersStatusStopsTheService() throws Exception {
        ClientService service = startWith(1);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(5);
        // For status 1 there is no foreground notification, yet notification 5 is posted and
        // carries a delete intent.
        assertNull(shadowOf(service).getLastForegroundNotification());
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A status request unanswered for over 15 s turns the assigned driver's status into the connection error, without call and chat. */
    @Test
    public void unansweredStatusRequestShowsTheConnectionError() throws Exception {
        ClientService service = startWith(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // lastRequestTime is set 20000 ms back, past the 15 s limit, and reset afterwards because
        // AppState is static and shared with other tests.
        AppState.lastRequestTime = SystemClock.elapsedRealtime() - 20000L;
        try {
            service.onStatusChanged(AppState.getCurrentOrder());
        } finally {
            AppState.lastRequestTime = 0L;
        }
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(app.resources2.StringResources.ConnectionError),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The actions array is null, not empty, when call and chat are gone.
        assertNull(notification.actions);
    }

    /** The server's background refresh period changes while the status stays: the refresh timer is replaced, and the old one stops. */
    @Test
    public void aNewRefreshPeriodStopsTheOldRefreshTimer() throws Exception {
        ClientService service = startWith(2);
        // The first timer task is kept so it can be checked after the period changes.
        TimerTask first = service.updateTimerTask;
        assertNotNull(first);
        int periodBg = AppState.periodBg;
        AppState.periodBg = 45;
        try {
            service.onStatusChanged(AppState.getCurrentOrder());
        } finally {
            AppState.periodBg = periodBg;
        }
        // periodBg is read in seconds: 45 becomes an updatePeriod of 45000 ms.
        assertEquals(45000L, service.updatePeriod);
        // TimerTask.cancel returns true only if it stopped runs still due, so false shows the
        // service had already cancelled the first task.
        assertFalse("the old refresh timer still runs", first.cancel());
    }
}
