package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.market.NotificationHelper;
import app.market.SparseRegistry;
import app.model.PushNotification;
import push.PushJobIntentService;
import push.PushService;

/** The background parts that carry a push to the push service while the app may not start it. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJoinsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A push that comes while the system refuses a background service start becomes work of
     * PushJobIntentService; the work reaches the push service over the binding, which posts the
     * messages notification, and the service's answer ends the work.
     */
    @Test
    public void refusedBackgroundStartGoesThroughTheJobToThePushService() throws Exception {
        PushService.pendingMessages.clear();
        PushService push = Robolectric.buildService(PushService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
                push.onBind(new Intent()));
        Context background = new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service " + service + ": app is in background");
            }
        };
        PushNotification message = new PushNotification();
        message.itemId = 77L;
        message.title = "Order 77";
        message.message = "The driver is on the way";
        NotificationHelper.show(background, message);

        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(PushJobIntentService.class.getName(), jobs.get(0).getService().getClassName());

        // The job's worker thread hands the work on, as JobWorkTask does with each dequeued item.
        PushJobIntentService job = Robolectric.buildService(PushJobIntentService.class).create().get();
        Intent work = new Intent(NotificationHelper.serviceIntent).putExtra("message", message);
        Thread worker = new Thread(() -> job.onHandleWork(work));
        worker.setDaemon(true);
        worker.start();
        for (int i = 0; i < 500 && worker.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10L);
        }
        assertFalse("the work still waits for the push service's answer", worker.isAlive());
        assertEquals(0, SparseRegistry.registry.size());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        assertEquals("Order 77", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
