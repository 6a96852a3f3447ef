/*
 * Follows a data push from HuaweiPushService to a posted notification. The provider service reads
 * the JSON under the RemoteMessage's "message" key and starts PushService with the notification
 * action. Robolectric only records that start, so the test builds PushService from the recorded
 * intent itself. PushService then posts notification 1, whose title and text come from the JSON's
 * title and message.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.huawei.hms.push.RemoteMessage;

@RunWith(RobolectricTestRunner.class)
public class HuaweiPushServiceTest {

    /** A data message from the push provider reaches PushService, which posts the messages notification. */
    @Test
    public void pushMessagePostsTheMessagesNotification() {
        Application app = RuntimeEnvironment.getApplication();
        HuaweiPushService provider = Robolectric.buildService(HuaweiPushService.class).create().get();
        // The JSON carries id, title, message and context_id; only the title and the message are
        // checked in the result.
        provider.onMessageReceived(new RemoteMessage("server", Collections.singletonMap("message",
                "{\"id\":42,\"title\":\"Order 42\",\"message\":\"The driver is on the way\",\"context_id\":\"42\"}")));
        // The start is only recorded, not run, so it is read back to check the target class and
        // action.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), start.getComponent().getClassName());
        assertEquals("action.NOTIFICATION", start.getAction());

        // startCommand runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        // The main looper is idled so anything PushService queued there runs before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the messages notification, the same id the receiver tests read.
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        assertEquals("Order 42", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The driver is on the way", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
