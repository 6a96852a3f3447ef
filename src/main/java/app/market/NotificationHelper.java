package app.market;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import java.lang.ref.Reference;
import java.util.List;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.flow.SoundManager;
import app.model.PushNotification;
import app.resources2.DrawableIds;
import app.ui.MultiTaskRunnable;
import app.ui.ServiceCleanupTask;
import app.ui2.MainHandlerHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import push.ArchiveNotificationReceiver;
import push.CancelNotificationReceiver;
import push.MaintenanceReceiver;
import push.NotificationPoster;
import push.PushJobIntentService;
import push.PushService;

/**
 * The push service's notifications and the state around them: the messages notification (id 1),
 * the hint notification (id 2) and the current order's (id 4), the repeating alert sounds, the
 * wake locks that keep the device up while a push is handled, and the token answers of the push
 * providers. Callers hold PushService.pendingMessages while they change the message queue.
 */
public final class NotificationHelper {
    /** The intent that starts the push service for a notification ("action.NOTIFICATION"). */
    public static final Intent serviceIntent = (Intent) LazyNotificationIntent.lazyIntent.getValue();
    /** Splits the saved list of recent alert ids. */
    public static final Lazy lazyStateB = LazyKt.lazy(LazyThreadSafetyMode.NONE, ConstantFactory.digitPatternFactory);
    /** Guards the service's message cache file. */
    public static final Mutex tracker = MutexKt.Mutex(false);

    /** The screen-on receiver, registered once the first notification was posted. */
    public static BroadcastReceiver registeredReceiver;
    public static IntentFilter intentFilter;
    public static boolean active;
    /** The overlay that shows a notification's dialog above other apps. */
    public static Intent overlayIntent;
    /** The task that ends the screen wake lock 5000 ms after a notification was posted. */
    public static ServiceCleanupTask soundSet;

    /** The job that carries the push service's intents while the app is in the background. */
    public static final int PUSH_JOB_ID = 1;

    private static PowerManager.WakeLock cpuWakeLock;
    private static PowerManager.WakeLock fullWakeLock;

    private NotificationHelper() {
    }

    public static long getElapsedSeconds() {
        return SystemClock.elapsedRealtime() / 1000L;
    }

    /**
     * Starts the push service with the intent. Where the system refuses to start a service for an
     * app in the background (API 26 and later), the intent becomes work of PushJobIntentService,
     * which hands it on to the push service over a binding.
     */
    public static void startNotificationService(Context context, Intent intent) {
        Intent service = new Intent(intent).setClass(context, PushService.class);
        try {
            context.startService(service);
        } catch (IllegalStateException notAllowed) {
            try {
                JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                JobInfo job = new JobInfo.Builder(PUSH_JOB_ID, new ComponentName(context, PushJobIntentService.class))
                        .setOverrideDeadline(0L).build();
                scheduler.enqueue(job, new JobWorkItem(intent));
            } catch (Throwable t) {
                AppState.logError(t);
            }
        } catch (Throwable t) {
            AppState.logError(t);
        }
    }

    /** A notification that came by another route than the service's own queue. */
    public static void show(Context context, PushNotification notification) {
        Intent intent = new Intent(serviceIntent).putExtra("message", notification);
        synchronized (PushService.pendingMessages) {
            startNotificationService(context, intent);
        }
    }

    /** Shows the queue again soon, on the main thread; a flush already waiting is replaced. */
    public static void refresh() {
        Reference reference = PushService.serviceRef;
        PushService service = reference != null ? (PushService) reference.get() : null;
        if (service == null) {
            return;
        }
        MultiTaskRunnable task = PushService.flushTask;
        if (task == null) {
            task = new MultiTaskRunnable(service, 9);
            PushService.flushTask = task;
        }
        Handler handler = mainHandler();
        handler.removeCallbacks(task);
        handler.post(task);
    }

    /**
     * Posts the messages notification for the first count messages of the queue, showing the
     * newest of them; with several the count is shown too. The poster plays the alert sound
     * (useDefaultChannel) and opens the overlay (showOverlay) where asked.
     */
    public static void updateNotification(Context context, int count, List messages, boolean showOverlay, boolean useDefaultChannel) {
        int size = Math.min(count, messages.size());
        if (size <= 0) {
            return;
        }
        PushNotification message = (PushNotification) messages.get(size - 1);
        String text = message.getText();
        if (text == null || text.length() == 0) {
            text = message.message;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                useDefaultChannel ? "default" : DeviceConstants.notificationChannels[0]);
        builder.setSmallIcon(DrawableIds.statusbar);
        builder.setContentTitle(message.title);
        builder.setContentText(text);
        builder.setTicker(text);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        builder.setAutoCancel(true);
        builder.setShowWhen(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        if (size > 1) {
            builder.setNumber(size);
        }
        builder.setContentIntent(getContentIntent(context, 1));
        int flags = DeviceConstants.immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT;
        Intent cancel = new Intent(context, CancelNotificationReceiver.class);
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, 11, cancel, flags));
        Intent archive = new Intent(context, ArchiveNotificationReceiver.class)
                .putExtra("item", message.itemId).putExtra("tag", -1);
        builder.addAction(0, context.getString(android.R.string.ok),
                PendingIntent.getBroadcast(context, 12, archive, flags));
        Notification notification = builder.build();
        NotificationPoster poster = new NotificationPoster(context, notification, showOverlay, useDefaultChannel);
        PushService.unbindTask = poster;
        mainHandler().post(poster);
    }

    /** The hint (id 2) or messages (id 1) notification is done with: it goes, and so does its sound. */
    public static void manageHintNotification(Context context, int id) {
        cancelNotification(context, id);
        if (id == 1) {
            releaseRepeatSound(3);
        }
    }

    /** Forgets what was queued for display once the queue has been emptied. */
    public static void resetQueue() {
        PushService.unbindTask = null;
        PushService.currentMessage = null;
        releaseRepeatSound(3);
    }

    /** Takes down the messages notification and its sound. */
    public static void dismissAll(Context context, String tag) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            manager.cancel(tag, 1);
        } catch (Throwable t) {
            AppState.logError(t);
        }
        releaseRepeatSound(3);
    }

    /** The user swiped the notification away: its sound stops and its dialog is not opened again. */
    public static void closeSocialDialog(Context context, String tag, boolean cancel) {
        releaseRepeatSound(3);
        overlayIntent = null;
        if (cancel) {
            dismissAll(context, tag);
        }
    }

    /** A tap on a notification's action: the notification goes and the app opens. */
    public static void onNotificationAction(Context context, int id) {
        manageHintNotification(context, id);
        Intent launch = launchIntent(context);
        try {
            context.startActivity(launch);
        } catch (Throwable t) {
            AppState.logError(t);
        }
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            manager.cancel(id);
        } catch (Throwable t) {
            AppState.logError(t);
        }
    }

    /** Opens the app; requestCode keeps the intents of different notifications apart. */
    public static PendingIntent getContentIntent(Context context, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, launchIntent(context),
                DeviceConstants.immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static Intent launchIntent(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return launch;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    /** False when the other side is gone. */
    public static boolean trySend(Messenger messenger, Message message) {
        try {
            messenger.send(message);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Repeats the alert of event (2 car arrived, 3 new message) until it is released. */
    public static void startRepeatSound(Context context, int event) {
        SoundManager sounds = PushService.callStateHandler;
        if (sounds == null) {
            sounds = new SoundManager(context.getApplicationContext(), 400L, 0, false);
            PushService.callStateHandler = sounds;
        }
        sounds.play(event, true, true);
        acquireFullWakeLock(context);
    }

    public static void releaseRepeatSound(int event) {
        SoundManager sounds = PushService.callStateHandler;
        if (sounds == null) {
            return;
        }
        int index = -1;
        int[] events = SoundManager.EVENTS;
        for (int i = 0; i < events.length; i++) {
            if (events[i] == event) {
                index = i;
            }
        }
        synchronized (sounds) {
            sounds.stopEvent(event, index);
            if (event == 2) {
                // The urgent channel's own sound plays from the last slot.
                sounds.stopEvent(event, sounds.notificationStreamIds.length - 1);
            }
        }
    }

    /** Keeps the CPU up while a push request runs; ServiceCleanupTask releases it. */
    public static void acquireWakeLock(Context context) {
        if (cpuWakeLock == null) {
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            cpuWakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app:push");
            cpuWakeLock.setReferenceCounted(false);
        }
        try {
            cpuWakeLock.acquire(60000L);
        } catch (Throwable t) {
            AppState.logError(t);
        }
    }

    @SuppressWarnings("deprecation")
    private static void acquireFullWakeLock(Context context) {
        if (fullWakeLock == null) {
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            fullWakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "app:alert");
            fullWakeLock.setReferenceCounted(false);
        }
        try {
            fullWakeLock.acquire(10000L);
        } catch (Throwable t) {
            AppState.logError(t);
        }
    }

    public static void releaseCpuWakeLock() {
        release(cpuWakeLock);
    }

    public static void releaseFullWakeLock() {
        release(fullWakeLock);
    }

    private static void release(PowerManager.WakeLock lock) {
        if (lock != null && lock.isHeld()) {
            try {
                lock.release();
            } catch (Throwable t) {
                AppState.logError(t);
            }
        }
    }

    /**
     * Shows what is still queued, if anything. True while messages wait, so that the caller keeps
     * the CPU up for them.
     */
    public static boolean flushPending(PushService service, boolean showOverlay) {
        List pending = PushService.pendingMessages;
        int size = pending.size();
        if (size == 0) {
            return false;
        }
        updateNotification(service, size, pending, showOverlay, false);
        return true;
    }

    public static boolean bindPushService(Context context, ServiceConnection connection, boolean create) {
        return context.bindService(new Intent(context, PushService.class), connection,
                create ? Context.BIND_AUTO_CREATE : 0);
    }

    /**
     * Wakes MaintenanceReceiver when the first queued message expires, unless a wake-up is already
     * set for that time or earlier. expires counts seconds of elapsed time.
     */
    public static void scheduleCleanup(Context context, List messages, long scheduledAt, long nowSeconds) {
        long next = Long.MAX_VALUE;
        for (Object item : messages) {
            long expires = ((PushNotification) item).expires;
            if (expires > nowSeconds && expires < next) {
                next = expires;
            }
        }
        if (next == Long.MAX_VALUE || scheduledAt > nowSeconds && scheduledAt <= next) {
            return;
        }
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent wake = new Intent(context, MaintenanceReceiver.class);
        PendingIntent operation = PendingIntent.getBroadcast(context, 13, wake,
                DeviceConstants.immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
        alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, next * 1000L, operation);
        PushService.cleanupState = next;
    }

    /** A push token: provider 0 is Firebase, 1 Huawei. Only the request still current counts. */
    public static void reportFailure(int requestCode, int provider, String token) {
        synchronized (PushService.lock) {
            PushService service = currentRequester(requestCode);
            if (service != null) {
                service.busy = false;
                service.updateToken(provider, token);
            }
        }
    }

    /** A token request failed; a retryable failure asks again in 30 s. */
    public static void onError(int requestCode, Exception error, boolean retry) {
        AppState.logError(error);
        synchronized (PushService.lock) {
            final PushService service = currentRequester(requestCode);
            if (service != null) {
                service.busy = false;
                if (retry) {
                    mainHandler().postDelayed(service::requestToken, 30000L);
                }
            }
        }
    }

    private static PushService currentRequester(int requestCode) {
        if (requestCode != PushService.requestCode) {
            return null;
        }
        Reference reference = PushService.serviceRef;
        return reference != null ? (PushService) reference.get() : null;
    }

    private static Handler mainHandler() {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = MainHandlerHolder.handler;
        if (handler == null || handler.getLooper() != mainLooper) {
            synchronized (MainHandlerHolder.lock) {
                handler = MainHandlerHolder.handler;
                if (handler == null || handler.getLooper() != mainLooper) {
                    handler = new Handler(mainLooper);
                    MainHandlerHolder.handler = handler;
                }
            }
        }
        return handler;
    }
}
