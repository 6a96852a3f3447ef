package push;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.flow.AppState;
import app.flow.SoundManager;
import app.market.CallStateListener;
import app.market.ExpiryWindow;
import app.market.LoadIdListCoroutine;
import app.market.MarketUtils;
import app.market.MessageCacheWriterKt;
import app.market.NotificationHelper;
import app.market.PushContext;
import app.market.PushServiceHandler;
import app.market.ReportSession;
import app.market.TokenFetchCoroutine;
import app.model.PushNotification;
import app.search.AuthRequest;
import app.search.Tracker;
import app.ui.MultiTaskRunnable;
import app.ui.ServiceCleanupTask;
import transport.CleanupRunnable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The push service. It keeps the push messages that no screen has answered yet (pendingMessages),
 * hands them to the bound screen or shows them as notifications while none is bound, holds the
 * push token of the providers and the UDP push session (MarketUtils.session). Screens bind it and
 * talk to it with Messenger messages (PushServiceHandler); the push providers and the alarms start
 * it with "action.NOTIFICATION" intents, which carry a "message" when one arrived.
 */
public final class PushService extends Service {
    /** The queue of messages; also the monitor of this service's shared state. */
    public static final ArrayList<PushNotification> pendingMessages = new ArrayList<>();
    /** Guards the token request: busy, requestCode. */
    public static final Object lock = new Object();
    public static WeakReference<PushService> serviceRef;
    /** Number of the token request running; answers of older ones are dropped. */
    public static int requestCode;
    public static MultiTaskRunnable flushTask;
    /** The notification poster waiting on the main thread. */
    public static Runnable unbindTask;
    /** The message that the notification shows. */
    public static PushNotification currentMessage;
    /** The message whose order notification (id 4) is up. */
    public static PushNotification currentOrder;
    public static Notification carArrivedNotification;
    /** For each chat, the newest message seen in the app. */
    public static final HashMap<String, ExpiryWindow> seenMessages = new HashMap<>();
    public static Intent cancelIntent;
    /** The push token last handed to the screen. */
    public static String lastTag;
    public static long nextSendTime;
    /** The user's token, for the requests that this process sends. */
    public static String deviceId;
    /** Ends the wake lock of a request sent for a push. */
    public static final ServiceCleanupTask serviceCleanupTask = new ServiceCleanupTask(4);
    /** When MaintenanceReceiver is due (elapsed seconds). */
    public static long cleanupState;
    public static SoundManager callStateHandler;
    public static boolean audioModeWasIncall;
    /** Ends the UDP session once no screen is bound; nextUpdateTime is when it runs. */
    public static CleanupRunnable maintenanceTimer;
    public static PowerManager.WakeLock maintenanceWakeLock;
    public static long nextUpdateTime;
    /** Until then the UDP session outlives the last screen. */
    public static long sessionDeadline;
    /** A wake-lock check (ServiceCleanupTask 1) is posted. */
    public static boolean isScheduled;
    /** The ids of the messages received last: as saved (comma-separated) and as a ring. */
    public static final StringBuilder recentIdsText = new StringBuilder();
    public static final long[] recentAlertIds = new long[400];
    public static int recentIdCount;
    public static int recentIdLength;
    /** Messages waiting for the app store check (MarketDetector). */
    public static final long[] awaitingMarketIds = new long[8];

    private static final long MAINTENANCE_DELAY = 30000L;
    private static int tokenType;

    /** A token request runs. */
    public boolean busy;
    /** The bound screen, and another client; with neither, the session winds down. */
    public Messenger replyMessenger;
    public Messenger altMessenger;
    public int clientId;
    private Messenger messenger;
    private ServiceConnection providerConnection;
    private PhoneStateListener callStateListener;

    @Override
    public void onCreate() {
        super.onCreate();
        serviceRef = new WeakReference<>(this);
        messenger = new Messenger(new PushServiceHandler(this));
        File ids = getCacheFile();
        if (ids.exists()) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new LoadIdListCoroutine(ids.length(), ids, pendingMessages, null));
        }
        try {
            TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            PhoneStateListener listener = new CallStateListener();
            telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            callStateListener = listener;
        } catch (Throwable t) {
            AppState.logError(t);
        }
        requestToken();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (callStateListener != null) {
            try {
                TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                telephony.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Throwable t) {
                AppState.logError(t);
            }
            callStateListener = null;
        }
        if (providerConnection != null) {
            try {
                unbindService(providerConnection);
            } catch (Throwable ignored) {
            }
            providerConnection = null;
        }
        synchronized (pendingMessages) {
            if (serviceRef != null && serviceRef.get() == this) {
                serviceRef = null;
            }
        }
        super.onDestroy();
    }

    /** The file that keeps recentIdsText. */
    public final File getCacheFile() {
        return new File(getFilesDir(), "push_ids");
    }

    /** An intent with a "message" queues it; one without (an alarm) tidies the queue. */
    public final void handleIntent(Intent intent) {
        PushNotification notification = intent.getParcelableExtra("message");
        synchronized (pendingMessages) {
            if (notification != null) {
                enqueueMessage(pendingMessages, notification, replyMessenger != null);
            } else {
                processPending();
            }
        }
    }

    /**
     * Queues a message; one of the same chat merges into it, a repeat of a queued id is dropped.
     * The bound screen gets it at once, else the notification shows it. wakeLock keeps the device
     * up for 5 s, after which what the screen has not answered shows as a notification. Callers
     * hold list.
     */
    public final void enqueueMessage(ArrayList list, PushNotification notification, boolean wakeLock) {
        String contextId = notification.contextId;
        for (int i = list.size() - 1; i >= 0; i--) {
            PushNotification queued = (PushNotification) list.get(i);
            if (notification.itemId != 0L && queued.itemId == notification.itemId) {
                return;
            }
            if (contextId != null && contextId.length() != 0 && contextId.equals(queued.contextId)) {
                notification.mergeKeepExisting(queued);
                list.remove(i);
            }
        }
        list.add(notification);
        rememberId(notification.itemId);
        if (wakeLock) {
            NotificationHelper.acquireWakeLock(this);
            if (!isScheduled) {
                isScheduled = true;
                Tracker.mainHandler().postDelayed(new ServiceCleanupTask(1), 5000L);
            }
        }
        Messenger client = replyMessenger;
        if (client != null) {
            Message message = new Message();
            message.what = 9;
            Bundle data = new Bundle();
            data.putParcelable("message", notification);
            message.setData(data);
            if (NotificationHelper.trySend(client, message)) {
                return;
            }
            replyMessenger = null;
        }
        currentMessage = notification;
        NotificationHelper.refresh();
    }

    /** The message was answered: it leaves the queue, and the notification follows. */
    public final void removeMessage(long itemId) {
        synchronized (pendingMessages) {
            for (int i = pendingMessages.size() - 1; i >= 0; i--) {
                if (pendingMessages.get(i).itemId == itemId) {
                    pendingMessages.remove(i);
                }
            }
            showQueue();
        }
    }

    /** Drops the messages past their expiry; the rest show while no screen is bound. */
    public final void processPending() {
        synchronized (pendingMessages) {
            long now = NotificationHelper.getElapsedSeconds();
            for (int i = pendingMessages.size() - 1; i >= 0; i--) {
                long expires = pendingMessages.get(i).expires;
                if (expires > 0L && expires <= now) {
                    pendingMessages.remove(i);
                }
            }
            showQueue();
        }
    }

    private void showQueue() {
        if (pendingMessages.isEmpty()) {
            NotificationHelper.manageHintNotification(this, 1);
            NotificationHelper.resetQueue();
        } else if (replyMessenger == null) {
            NotificationHelper.refresh();
        }
    }

    /**
     * Answers a message to the server with the outcome of its check, and drops it; detail says
     * what failed.
     */
    public final void reportStatus(PushNotification notification, String status, String detail) {
        pendingMessages.remove(notification);
        String type = detail != null ? status + ":" + detail : status;
        new AuthRequest(this, deviceId).sendLoad(notification.itemId, notification.mergedIds, type, false);
        showQueue();
    }

    /**
     * A screen registers (what 1): it takes the queued messages and the push token, and the
     * notification goes while it shows them.
     */
    public final void handleControlMessage(Message msg) {
        Messenger client = msg.replyTo;
        if (client == null) {
            return;
        }
        synchronized (pendingMessages) {
            replyMessenger = client;
            clientId = msg.arg1;
            stopMaintenance();
            if (!pendingMessages.isEmpty()) {
                Message messages = new Message();
                messages.what = 10;
                Bundle data = new Bundle();
                data.putParcelableArray("messages", pendingMessages.toArray(new PushNotification[0]));
                messages.setData(data);
                NotificationHelper.trySend(client, messages);
                NotificationHelper.dismissAll(this, null);
            }
        }
        String token = lastTag;
        if (token != null) {
            sendToken(client, token);
        }
    }

    /**
     * A screen leaves (arg1 is its id): without a client the UDP session ends after a while.
     */
    public final void handleReplyAck(Message msg) {
        synchronized (pendingMessages) {
            if (replyMessenger != null && msg.arg1 == clientId) {
                replyMessenger = null;
            }
            if (replyMessenger == null && altMessenger == null) {
                startMaintenance();
            }
        }
    }

    /** The app asks the service to end (what 3). */
    public final void handleStop() {
        synchronized (pendingMessages) {
            replyMessenger = null;
            altMessenger = null;
            startMaintenance();
        }
        stopSelf();
    }

    private void startMaintenance() {
        CleanupRunnable timer = maintenanceTimer;
        if (timer == null) {
            timer = new CleanupRunnable(4);
            maintenanceTimer = timer;
        }
        Handler handler = Tracker.mainHandler();
        handler.removeCallbacks(timer);
        handler.postDelayed(timer, MAINTENANCE_DELAY);
        nextUpdateTime = SystemClock.elapsedRealtime() + MAINTENANCE_DELAY;
    }

    private void stopMaintenance() {
        CleanupRunnable timer = maintenanceTimer;
        if (timer != null) {
            Tracker.mainHandler().removeCallbacks(timer);
        }
        nextUpdateTime = 0L;
    }

    /**
     * Asks the providers for the push token. Huawei's service hands it over its messenger
     * (what 5), which comes back here as updateToken; HmsInstanceId is asked at once as well
     * (TokenFetchCoroutine), and its answer ends the request.
     */
    public final void requestToken() {
        final int request;
        synchronized (lock) {
            if (busy) {
                return;
            }
            busy = true;
            request = ++requestCode;
        }
        if (providerConnection != null) {
            try {
                unbindService(providerConnection);
            } catch (Throwable ignored) {
            }
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Message register = new Message();
                register.what = 1;
                register.arg1 = request;
                register.replyTo = messenger;
                NotificationHelper.trySend(new Messenger(service), register);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound = false;
        try {
            Intent intent = new Intent(this, HuaweiPushService.class).setAction("action.NOTIFICATION");
            bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            AppState.logError(t);
        }
        providerConnection = bound ? connection : null;
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new TokenFetchCoroutine(request, this, null));
        if (!bound) {
            synchronized (lock) {
                busy = false;
            }
        }
    }

    /** A provider's token (0 Firebase, 1 Huawei); the screen learns of a new one. */
    public final void updateToken(int provider, String token) {
        synchronized (lock) {
            busy = false;
        }
        Messenger client = replyMessenger;
        if (token == null || token.length() == 0) {
            lastTag = null;
            if (client != null) {
                Message message = new Message();
                message.what = 6;
                NotificationHelper.trySend(client, message);
            }
            return;
        }
        if (token.equals(lastTag) && tokenType == provider) {
            return;
        }
        lastTag = token;
        tokenType = provider;
        if (client != null) {
            sendToken(client, token);
        }
    }

    private static void sendToken(Messenger client, String token) {
        Message message = new Message();
        message.what = 5;
        Bundle data = new Bundle();
        data.putString("token", token);
        data.putInt("token_type", tokenType);
        message.setData(data);
        NotificationHelper.trySend(client, message);
    }

    /**
     * The app's login reached the service (what 17): the UDP push session starts again with the
     * token and the push server that it named, if it named one.
     */
    public final void storeOrderState(Bundle data) {
        ReportSession session = MarketUtils.session;
        if (session != null) {
            session.job.cancel(null);
            MarketUtils.session = null;
        }
        String host = AppState.pushHost;
        String token = deviceId;
        if (host != null && AppState.pushPort > 0 && token != null && token.length() != 0) {
            MarketUtils.session = new ReportSession(new PushContext(this), host, token, AppState.pushPort,
                    AppState.pushReauth);
        }
    }

    /**
     * Keeps the id in the ring that the UDP session checks for repeats, and among the last 200
     * saved ones.
     */
    private void rememberId(long itemId) {
        if (itemId == 0L) {
            return;
        }
        long[] ids = recentAlertIds;
        synchronized (ids) {
            boolean known = false;
            for (int i = Math.min(recentIdCount, ids.length) - 1; i >= 0 && !known; i--) {
                known = ids[i] == itemId;
            }
            if (!known) {
                if (recentIdCount < ids.length) {
                    recentIdCount++;
                }
                ids[recentIdLength] = itemId;
                recentIdLength = (recentIdLength + 1) % ids.length;
            }
        }
        StringBuilder text = recentIdsText;
        int saved = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ',') {
                saved++;
            }
        }
        if (text.length() > 0 && saved + 1 >= 200) {
            text.replace(0, text.indexOf(",") + 1, "");
        }
        if (text.length() > 0) {
            text.append(',');
        }
        text.append(itemId);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                MessageCacheWriterKt.messageCacheWriter(text.toString(), this));
    }
}
