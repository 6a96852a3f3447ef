/*
 * Drives PushService's message queue through the pending intents on its notifications. Each test
 * clears the static pendingMessages and builds a fresh service. post feeds a PushNotification to
 * handleIntent inside the lazy notification intent and returns notification 1. The tests cover the
 * OK action removing the newest message and reposting the older one. They also cover the delete
 * intent clearing the queue, a hint notification with id 2 dismissed by its action, and an expiry
 * alarm that restarts PushService to drop an expired message.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.market.LazyNotificationIntent;
import app.market.NotificationHelper;
import app.model.PushNotification;

/** The receivers that the push service's notifications hand their actions to. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private PushService service;

    @Before
    public void startService() {
        // pendingMessages is static and outlives the service, so without this messages from an
        // earlier test would show up here.
        PushService.pendingMessages.clear();
        service = Robolectric.buildService(PushService.class).create().get();
    }

    private Notification post(long id, String title) {
        // Passes expires 0; only the expiry test gives a real time.
        return post(id, title, 0L);
    }

    private Notification post(long id, String title, long expires) {
        PushNotification message = new PushNotification();
        message.expires = expires;
        message.itemId = id;
        message.title = title;
        message.message = "text " + id;
        // The shared lazy intent is copied before the extra is put, so the shared instance keeps
        // no message.
        service.handleIntent(new Intent((Intent) LazyNotificationIntent.lazyIntent.getValue()).putExtra("message", message));
        // Idling runs whatever handleIntent queued on the main looper before notification 1 is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void okActionArchivesTheNewestMessageAndSwipeClearsTheQueue() throws Exception {
        post(1, "first");
        Notification notification = post(2, "second");
        assertEquals("second", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The first action drops the newest message, 2, and notification 1 is reposted with
        // message 1, the one left.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PushService.pendingMessages.size());
        assertEquals(1L, PushService.pendingMessages.get(0).itemId);
        notification = shadowOf(manager).getNotification(1);
        assertEquals("first", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The swipe's delete intent empties the whole queue and removes notification 1.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PushService.pendingMessages.isEmpty());
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void hintNotificationGoesWithItsOkAction() throws Exception {
        // The binder from onBind is wrapped in a Messenger, and a message with what 13 makes the
        // service post notification 2.
        new Messenger(service.onBind(new Intent())).send(Message.obtain(null, 13));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(manager).getNotification(2);
        assertNotNull(notification);
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(2));
    }

    /** The alarm set for the first expiry wakes MaintenanceReceiver, and the push service drops the expired message. */
    @Test
    public void expiryAlarmDropsTheExpiredMessage() throws Exception {
        // The expiry is 60 seconds past NotificationHelper's elapsed-seconds clock, and posting it
        // schedules an alarm.
        assertNotNull(post(3, "soon gone", NotificationHelper.getElapsedSeconds() + 60));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The clock is moved 61 seconds, past the expiry, before the test sends the alarm's
        // operation itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        // Other service starts may be recorded first, so they are skipped until the one for
        // PushService.
        while (!PushService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        // The recorded start goes to the existing service with start id 2, so its queue is the one
        // checked.
        service.onStartCommand(start, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PushService.pendingMessages.isEmpty());
        assertNull(shadowOf(manager).getNotification(1));
    }
}
