package app.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import app.flow.AppState;
import app.model.DriverOrder;
import app.model.MessageInfo;
import app.model.NamedItem;
import app.model.PendingIntegrityResult;
import app.model.UniqueItem;
import app.resources2.ServerConfig;
import app.text.Descriptor;
import app.ui.MultiTaskRunnable;
import app.ui2.BooleanHolder;
import app.ui2.MainHandlerHolder;
import camera.config.SurfaceListTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.security.auth.x500.X500Principal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import okhttp3.OkHttpClient;

/**
 * The ride server's client. Each call site makes one for its context; the state of the connection
 * (the servers, the token, the requests in flight and the image loads) is shared in the static
 * fields. Requests are the ApiCall subclasses; the methods here start them for the screens.
 */
public class Tracker {
    /** Monitor of the client's shared state. */
    public static final Object lock = new Object();

    // ---------------------------------------------------------------------------------------
    // Servers, from ServerConfig until the hello reply names its own (HelloRequest).

    /** One entry a server base URL; replaced together with hostFailures under Tracker.class. */
    public static Descriptor[] hosts;
    /** Failed requests counted for each entry of hosts. */
    public static int[] hostFailures;
    /** The server in use: hosts[pingIndex % hosts.length]. */
    public static int pingIndex;
    public static String checkUrl = "http://check.example/";
    /** Path, below a server's base URL, that ping asks for. */
    public static String quitPath = "quit?t=0";
    /** The hash version that the hello reply gives. */
    public static int serverState;
    /** When hello is due again (elapsed realtime). */
    public static long nextCheck;
    /** A hello request runs. */
    public static boolean flushing;

    /** ServerConfig.csHosts as built, which useServers puts back. */
    private static final String[] helloHosts = ServerConfig.csHosts.clone();

    static {
        useServers(System.getProperty("ride.server"));
    }

    /**
     * Points the client at its servers: the one base URL given (the system property ride.server,
     * such as http://127.0.0.1:8080/ for a server on this machine), which then also answers hello
     * in place of ServerConfig.csHosts, else ServerConfig.csBaseUrls and csHosts.
     */
    public static void useServers(String base) {
        String[] bases = base == null || base.isEmpty() ? ServerConfig.csBaseUrls
                : new String[]{base.endsWith("/") ? base : base + "/"};
        for (int i = 0; i < helloHosts.length; i++) {
            ServerConfig.csHosts[i] = bases == ServerConfig.csBaseUrls ? helloHosts[i] : bases[0];
        }
        Descriptor[] sources = new Descriptor[bases.length];
        for (int i = 0; i < bases.length; i++) {
            sources[i] = new NamedValueProvider(bases[i]);
        }
        synchronized (Tracker.class) {
            hosts = sources;
            hostFailures = new int[bases.length];
        }
    }

    // ---------------------------------------------------------------------------------------
    // Token and login.

    /** The stored token ("" when there is none); null until it is read. */
    public static String token;
    /** token, URI-encoded, as requests send it. */
    public static String encodedToken;
    /** A login request runs. */
    public static boolean sending;
    /** Id of the newest login request; older answers are dropped. */
    public static int retryLimit;
    public static boolean loginDisabled;
    public static boolean blocked;
    public static boolean suspended;
    public static boolean sessionStarted;
    /** Address that a redirect dialog opens instead of the one it was given. */
    public static String cachedKey;

    // ---------------------------------------------------------------------------------------
    // Requests in flight and their sequence numbers.

    /** last_messages runs; nextRefreshTime is when it may run again. */
    public static boolean refreshRunning;
    /** message_rooms runs. */
    public static boolean handlerRefreshRunning;
    public static long nextRefreshTime;
    /** Scratch list of the message lists' merge. */
    public static final ArrayList queue = new ArrayList();
    /** Lookup key of the message lists' merge: only its id is set. */
    public static final MessageInfo store = new MessageInfo();
    public static boolean historyLoading;
    public static int requestSequence;
    /** A regions request runs; regionsPending asks for another once it ends. */
    public static boolean snapshotPending;
    public static boolean regionsPending;
    /** about_program runs. */
    public static boolean checking;
    /** sbp_data runs. */
    public static boolean ready;
    public static int adCountRequestId;
    public static int categoryRequestId;
    public static final NamedItem lookupItem = new NamedItem();
    public static final ArrayList pending = new ArrayList();
    /** A send_message3 batch runs. */
    public static boolean batchPending;
    /** Chat whose messages are to be loaded. */
    public static String lastEventKey;

    // ---------------------------------------------------------------------------------------
    // The status poll.

    /** Number of the newest status request; older answers are dropped. */
    public static int sampleCounter;
    public static int generation;
    /** A status request runs. */
    public static boolean started;
    /** UDP pushes received, reported with the status. */
    public static int counter;
    public static Location lastSentLocation;
    public static Object lastLocationKey;
    public static Object sentLocationKey;
    public static boolean locationRequested;
    public static boolean locationSending;
    public static boolean hasCampaign;
    public static boolean lockPhase;

    // ---------------------------------------------------------------------------------------
    // Push registration: the push token (URI-encoded), its transport (0 gcm, else hpk), the
    // token last acknowledged by the server, and the status reported while none is sent.

    public static String deviceId;
    public static int attempts;
    public static String lastPathValue;
    public static String hashKey;
    public static boolean settingsLoaded;

    // ---------------------------------------------------------------------------------------
    // Device integrity: the last state, the check counter and the counter confirmed, the
    // request running (-1 none), and a token kept until a screen can send it.

    public static CachedSafetyState integrityState;
    public static int integrityCounter = 1;
    public static int integrityConfirmed;
    public static int integrityRequest = -1;
    public static PendingIntegrityResult pendingIntegrity;
    public static long pendingIntegrityTime;

    // ---------------------------------------------------------------------------------------
    // The payment key: 0 not checked, 1 present, -1 none.

    public static int keyState;
    public static boolean keyDisabled;
    /** card_init runs. */
    public static boolean loaded;

    // ---------------------------------------------------------------------------------------
    // Images.

    public static final ArrayList<ImageRequest> imageQueue = new ArrayList<>();
    public static final ArrayList<BitmapSaver> activeLoads = new ArrayList<>();
    /** The URL that each image slot last asked for; large images apart. */
    public static SparseArray<String> imageSlots;
    public static SparseArray<String> largeImageSlots;
    /** The large image loading now; one at a time. */
    public static String largeImageLoading;
    /** Ad images: the requests waiting and the loaders running. */
    public static final ArrayList events = new ArrayList();
    public static final ArrayList failed = new ArrayList();
    /** Set while the ad image loads are stopped. */
    public static boolean initialized;
    /** Review image loaders running. */
    public static int sampleRate;

    // ---------------------------------------------------------------------------------------
    // HTTP clients, built on first use by HttpFetchCoroutine.

    public static OkHttpClient plainClient;
    public static OkHttpClient followClient;
    public static OkHttpClient sslClient;
    public static OkHttpClient sslFollowClient;
    /** The pinned certificates are checked by CertPinningTrustManager, not the host name. */
    public static HostnameVerifier hostnameVerifier = new AllowAllHostnameVerifier();
    public static String userAgent;

    public final Context appContext;

    public Tracker(Context context) {
        Context app = context.getApplicationContext();
        this.appContext = app != null ? app : context;
    }

    /**
     * The server refused the token that a request sent at time used: the session is reset here,
     * on the calling thread.
     */
    public void onEvent(long time, String message) {
        new SurfaceListTask(time, message, this).run();
    }

    /**
     * True while the session is valid. An expired one starts a new login and gives false.
     */
    public final boolean canRequest() {
        if (!blocked && !suspended) {
            long validUntil = AppState.validUntil;
            if (validUntil > 0L && validUntil > SystemClock.elapsedRealtime()) {
                return true;
            }
            retry();
        }
        return false;
    }

    /** canRequest, under the name the help and history screens call. */
    public final boolean isReady() {
        return canRequest();
    }

    /**
     * Logs in again: hello first when it is due, else the login itself. Nothing starts while
     * either runs.
     */
    public final void retry() {
        if (flushing || sending) {
            return;
        }
        if (SystemClock.elapsedRealtime() >= nextCheck) {
            flushing = true;
            new HelloRequest(this).execute();
        } else {
            new LoginTask(this, appContext).execute();
        }
    }

    /** Loads the regions; a load that runs is asked to start again once it ends. */
    public static void scheduleInit(Tracker tracker) {
        if (snapshotPending) {
            regionsPending = true;
            return;
        }
        snapshotPending = true;
        new ApiRequest(tracker, 11).execute();
    }

    /** Sends the status with the given order, unless a status request runs. */
    public final void trySend(DriverOrder order) {
        if (started || !canRequest()) {
            return;
        }
        started = true;
        if (order == null) {
            new StatusRequest(this, appContext, null, 0L, 0L, 0L).execute();
        } else {
            new StatusRequest(this, appContext, order.id, order.version, order.epVer, order.epToVer).execute();
        }
    }

    /** Sends the status now: the answer of a status request that runs is dropped. */
    public final void tryStart(DriverOrder order) {
        started = false;
        trySend(order);
    }

    public final void refreshSharedAccount(String id) {
        new ApiRequest(12, this, id).execute();
    }

    /** Loads a page of the ads of a category; false when no request could start. */
    public final boolean startLoad(int version, int source, String categoryId) {
        if (!canRequest()) {
            return false;
        }
        new AdListRequest(this, version, source, categoryId).execute();
        return true;
    }

    /** Searches the ads of a category for text; false when no request could start. */
    public final boolean requestSearch(int requestCode, int categoryId, String text) {
        if (!canRequest()) {
            return false;
        }
        new AdSearchRequest(this, requestCode, categoryId, text).execute();
        return true;
    }

    public final void markRead(long lastId, String chatId) {
        new ApiRequest((TokenAwareClient) this, chatId, lastId).execute();
    }

    /** Answers a message ("ok" or "cancel"). */
    public final void sendLoad(long id, long[] joinedIds, String type, boolean notify) {
        new ConfirmRequest(this, id, joinedIds, type, notify).execute();
    }

    /** Answers a notification's message; confirm_message has no field for its dialog type. */
    public final void report(long id, int dialogType, String type, boolean notify) {
        sendLoad(id, null, type, notify);
    }

    /** Sends the messages typed in a chat and not yet confirmed. */
    public final void sendUpdates(String chatId, List list) {
        batchPending = true;
        UniqueItem[] messages = (UniqueItem[]) list.toArray(new UniqueItem[0]);
        long lastId = AppState.getLastRecordId(chatId, AppState.loadMessages(chatId));
        new SendMessageRequest(this, chatId, lastId, messages).execute();
    }

    /** Sends the next batch of typed messages, at once when force is set. */
    public final void flushPending(boolean force) {
        if (force || !batchPending) {
            PaymentUtils.flushPendingUpdates(appContext);
        }
    }

    /** A batch failed: the pending messages go out again after refreshDelay. */
    public final void scheduleTimeout() {
        MultiTaskRunnable task = new MultiTaskRunnable(this, 8);
        PaymentUtils.pendingRunnable = new WeakReference<>(task);
        mainHandler().postDelayed(task, AppState.refreshDelay);
    }

    // ---------------------------------------------------------------------------------------
    // HTTP.

    /**
     * One exchange: fetches url (posting body when there is one) on the IO dispatcher and
     * returns the ImageHolder that HttpFetchCoroutine filled.
     */
    public final Object requestAsync(boolean followRedirects, String url, byte[] body, boolean isJson,
                                     String cookie, DownloadTask interceptor, boolean retryOnLock,
                                     Continuation continuation) {
        ImageHolder holder = new ImageHolder();
        HttpFetchCoroutine fetch = new HttpFetchCoroutine(holder, this, followRedirects, url, retryOnLock,
                REQUEST_TIMEOUT, body, isJson, cookie, interceptor);
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, inner) -> {
            fetch.fetch(scope, inner);
            return holder;
        }, continuation);
    }

    /** Fetches url on the calling thread; the bytes, or null. failed tells a fault of the load. */
    public final byte[] requestWithRetry(String url, BooleanHolder failed) {
        ImageHolder holder = new ImageHolder();
        HttpFetchCoroutine fetch = new HttpFetchCoroutine(holder, this, true, url, false,
                REQUEST_TIMEOUT, null, false, null, null);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, inner) -> fetch.fetch(scope, inner));
        } catch (InterruptedException e) {
            return null;
        }
        if (holder.data == null && failed != null && holder.state.failed) {
            failed.value = true;
        }
        return holder.data;
    }

    public final byte[] requestWithRetry(String url) {
        return requestWithRetry(url, null);
    }

    /**
     * Up to attempts fetches of url; bytes whose digest (hex, any case) differs count as failed.
     */
    public final byte[] download(String url, String digest, String algorithm, int attempts) {
        for (int attempt = 0; attempt < attempts; attempt++) {
            byte[] data = requestWithRetry(url, null);
            if (data != null && (digest == null || algorithm == null
                    || digest.equalsIgnoreCase(PaymentUtils.hexOfDigest(data.length, algorithm, data)))) {
                return data;
            }
        }
        return null;
    }

    /** Writes data to file, creating its folder dir first. */
    public final boolean uploadFile(File file, File dir, byte[] data) {
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (Throwable t) {
            AppState.logError(t);
            file.delete();
            return false;
        }
    }

    /**
     * True when the server at url answers its check path within 5 s.
     */
    public static boolean ping(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url + quitPath).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Throwable t) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Images.

    /**
     * Loads the image at url in the background; BitmapCacheUpdater takes the result on the main
     * thread. size > 0 is a large image, and only one of them loads at a time.
     */
    public final void loadImage(int size, String url) {
        if (size > 0) {
            largeImageLoading = url;
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            byte[] data = requestWithRetry(url, null);
            Bitmap bitmap = null;
            if (data != null) {
                try {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (OutOfMemoryError e) {
                    AppState.logError(e);
                }
            }
            mainHandler().post(new BitmapCacheUpdater(size, bitmap, this, url));
            return Unit.INSTANCE;
        });
    }

    /** Hands a review image (status 0) or its failure (1 retry later, 2 gave up) to the screen. */
    public static void sendImage(int status, Bitmap bitmap, Tracker owner, String key) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new TabIconUpdate(key, bitmap, status, null));
    }

    // ---------------------------------------------------------------------------------------
    // The payment key.

    /**
     * Generates the "payment" key pair in the Android key store (on a background thread), then
     * registers it with the server, or tells the waiting screen that there is none.
     */
    public static void generatePaymentKey(Context context) {
        KeyPair keyPair = null;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 25);
            keyPair = PaymentUtils.createKeyPair(context, generator, BigInteger.valueOf(start.getTimeInMillis()),
                    new X500Principal("CN=payment"), start.getTime(), end.getTime());
        } catch (Throwable t) {
            AppState.logError(t);
        }
        keyState = keyPair != null ? 1 : -1;
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = keyPair;
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new ReconnectCoroutine(context, holder, null));
    }

    private static final long REQUEST_TIMEOUT = 15000L;

    /** The handler of the main thread, shared in MainHandlerHolder. */
    public static Handler mainHandler() {
        Looper mainLooper = Looper.getMainLooper();
        synchronized (MainHandlerHolder.lock) {
            Handler handler = MainHandlerHolder.handler;
            if (handler == null || handler.getLooper() != mainLooper) {
                handler = new Handler(mainLooper);
                MainHandlerHolder.handler = handler;
            }
            return handler;
        }
    }
}
