/*
 * A Robolectric test that feeds one push message through ServiceMessageHandler into a created and
 * started OverlayActivity. It then reads the first AlertParams queued in the activity's messages
 * list and compares its title, message and button texts with the app's string resources.
 */
package activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.flow.AlertParams;
import app.model.PushNotification;
import app.resources2.StringResources;
import app.ui.ServiceMessageHandler;

@RunWith(RobolectricTestRunner.class)
public class OverlayActivityTest {

    /**
     * Started as NotificationPoster starts it; a push message from the service becomes a dialog
     * titled with the app's name (a short word keeps to its line) and an "open the app" button.
     */
    @Test
    public void pushMessageBecomesAnAppNamedDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverlayActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The activity is only created and started, not resumed; the handler's message still
        // queues a dialog.
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class, intent).create().start().get();
        PushNotification push = new PushNotification();
        push.itemId = 7;
        push.title = "Car is here";
        push.message = "Grey sedan";
        Message message = Message.obtain(null, 9);
        Bundle data = new Bundle();
        data.putParcelable("message", push);
        message.setData(data);
        // The message is handed to the handler directly, so it is processed on this thread before
        // the assertions run.
        new ServiceMessageHandler(1, activity, null).handleMessage(message);

        AlertParams shown = activity.messages.get(0);
        String app = activity.getString(StringResources.app_name);
        assertEquals(app + ": Car is\u00A0here", shown.title);
        assertEquals("Grey sedan", shown.message);
        assertEquals(activity.getString(StringResources.OK), shown.neutralText);
        assertEquals(activity.getString(StringResources.OpenThisApp,
                activity.getString(StringResources.app_name_accusative)), shown.positiveText);
    }
}
