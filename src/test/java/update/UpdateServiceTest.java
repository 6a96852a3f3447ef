/*
 * Robolectric tests of UpdateService, driven through its Messenger interface and its notifications
 * after the device has been made to look offline. The bind helper creates the service, clears the
 * active network and calls onBind once. The first test registers a reply Messenger, sends one of
 * the service's own replies back inside a request, and polls the main looper until 200 is heard.
 * The second test raises a notification and sends its content intent, expecting the notification
 * with id 0 to be gone afterwards.
 */
package update;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.UpdateService;
import app.update.UpdateInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    /**
     * The active network is cleared before onBind, so the service finds no connection from its
     * first bind; the binder returned here is dropped, and a test that needs one calls onBind
     * again.
     */
    private static UpdateService bind(ServiceController<UpdateService> controller) {
        UpdateService service = controller.create().get();
        ConnectivityManager connectivity = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        service.onBind(new Intent(service, UpdateService.class));
        return service;
    }

    /** The update screen binds the service, registers and asks for a check; offline, it hears "no update" and the service stops. */
    @Test
    public void offlineCheckAnswersNoUpdateAndStops() throws Exception {
        UpdateService service = bind(Robolectric.buildService(UpdateService.class));
        List<Integer> heard = new ArrayList<>();
        Message register = Message.obtain(null, -1);
        // Replies are handled on the main looper, so they only show up after idle(); a reply whose
        // what is -1 records its arg2 and any other records its what, so heard mixes both kinds in
        // the order they arrive.
        register.replyTo = new Messenger(new Handler(Looper.getMainLooper(), m -> {
            heard.add(m.what == -1 ? m.arg2 : m.what);
            return true;
        }));
        Messenger server = new Messenger(service.onBind(null));
        server.send(register);
        shadowOf(Looper.getMainLooper()).idle();
        // heard.get(0) depends on the register reply having come in during the idle above; that
        // value goes back as this message's arg2, with arg1 set to 0.
        server.send(Message.obtain(null, 101, 0, heard.get(0)));
        // The request finishes off the main thread, so the loop sleeps and drains the looper up to
        // 250 times at 20 ms, about five seconds, before the assertion below decides.
        for (int i = 0; i < 250 && !heard.contains(200); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(heard.contains(200));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A corrupt download is told by a notification; tapping it hands its command to NotificationReceiver, which takes it down. */
    @Test
    public void tappingTheUpdateNotificationTakesItDown() throws Exception {
        UpdateService service = bind(Robolectric.buildService(UpdateService.class));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.notifyFileCorrupted(new UpdateInfo(service.getPackageName(), 2, "2", 21, 35, "00", "", "app.apk", 10, "", ""), "11");
        // Runs whatever was queued on the main looper before the notification with id 0 is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        assertNotNull(notification.getSmallIcon());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The intent is delivered through the main looper, so the idle below has to run before the
        // notification can be gone.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(0));
    }
}
