package app.flow;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.LocaleList;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import activities.AdListActivity;
import activities.BaseActivity;
import activities.BonusProgramActivity;
import activities.ChatActivity;
import activities.DetailsActivity;
import activities.HelpActivity;
import activities.HistoryActivity;
import activities.MainActivity;
import activities.PaymentMethodsActivity;
import activities.RoomsActivity;
import activities.SharedAccountActivity;
import activities.about_program.AboutProgramActivity;
import activities.ad.AdActivity;
import activities.ad_edit.AdEditActivity;
import activities.cities.CitiesActivity;

import app.App;
import app.intset.IntHashSet;
import app.model.AccountInfo;
import app.model.BonusInfo;
import app.model.CategoryGroup;
import app.model.City;
import app.model.DriverOrder;
import app.model.KeyValue;
import app.model.MenuState;
import app.model.MessagesStatus;
import app.model.Order;
import app.model.OrderDialog;
import app.model.OrderType;
import app.model.PaymentMethod;
import app.model.PushNotification;
import app.model.RecordEntry;
import app.model.ServiceOption;
import app.model.StatusMessage;
import app.model.TariffInfo;
import app.model.UniqueItem;
import app.model.ImageItem;
import app.model.IncompatibleItem;
import app.search.PreferenceStore;
import app.search.ScreenCallbacks;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.time.Duration;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;


import push.CarArrivedActivity;

import util.ProcessInfo;
import service.ClientService;

/**
 * The program's shared state: the application and its live screens, the locale, the orders of the
 * last status poll, payment and chat state, locations, the values loaded from preferences, and
 * the helpers that read and change them. Everything is static; Kotlin reads the fields as
 * AppState.name.
 */
public final class AppState {
    private static final String TAG = "AppState";

    private AppState() {
    }

    // ---------------------------------------------------------------------------------------
    // Logging: every error path of the app reports here, and all of it goes to the log.

    public static void logError(Throwable error) {
        if (error != null) {
            Log.e(TAG, String.valueOf(error.getMessage()), error);
        }
    }

    public static void reportError(Throwable error) {
        logError(error);
    }

    public static void logException(Throwable error) {
        logError(error);
    }

    public static void logThrowable(Throwable error) {
        logError(error);
    }

    public static void reportThrowable(Throwable error) {
        logError(error);
    }

    public static void log(Throwable error) {
        logError(error);
    }

    public static void captureFailure(Throwable error) {
        logError(error);
    }

    public static void recordError(Throwable error) {
        logError(error);
    }

    // ---------------------------------------------------------------------------------------
    // The application, its process and the screens that are alive.

    public static Application application;
    public static Context appContext;
    /** Context whose resources carry the applied locale (App.applyLocale). */
    public static Context localizedContext;
    public static ProcessInfo processInfo;
    public static boolean isMainProcess = true;
    public static boolean isEmulator;
    public static long versionCode;
    public static String deviceInfo;
    public static String uuid;
    public static String encodedUuid;
    public static boolean nightMode;
    public static boolean debug;
    public static boolean initialized;
    public static boolean inputPending;
    /** Reused by callers that build short strings; cleared before each use. */
    public static final StringBuilder sharedBuilder = new StringBuilder();

    public static MainActivity mainActivity;
    public static HistoryActivity historyActivity;
    public static AdActivity adActivity;
    public static AdEditActivity adEditActivity;
    public static HelpActivity helpActivity;
    public static SharedAccountActivity sharedAccountHost;
    public static CitiesActivity instance;
    public static CarArrivedActivity lastActivity;
    public static Service lastService;
    public static Reference serviceRef;
    public static Reference adapterRef;
    public static Reference tariffViewRef;
    public static Reference requestCallbackRef;
    public static Reference screenCallbackRef;

    /** Every created activity that is not yet destroyed, oldest first. */
    private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
    private static WeakReference<Activity> resumedActivity;
    /** The application whose activities are followed: one a process (and a new one each Robolectric test). */
    private static Application callbacksApp;

    public static void initialize(Application app) {
        initialize(app, isMainProcess);
    }

    /**
     * Called once a process starts: keeps the application and, in the main process, follows the
     * activities so that requests can reach the screens that are open.
     */
    public static void initialize(Application app, boolean mainProcess) {
        if (app == null) {
            return;
        }
        application = app;
        Context context = app.getApplicationContext();
        appContext = context != null ? context : app;
        if (mainProcess && callbacksApp != app) {
            callbacksApp = app;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                    synchronized (activities) {
                        activities.add(new WeakReference<>(activity));
                    }
                    setScreen(activity, true);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    resumedActivity = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (resumedActivity != null && resumedActivity.get() == activity) {
                        resumedActivity = null;
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    synchronized (activities) {
                        for (int i = activities.size() - 1; i >= 0; i--) {
                            Activity item = activities.get(i).get();
                            if (item == null || item == activity) {
                                activities.remove(i);
                            }
                        }
                    }
                    setScreen(activity, false);
                }
            });
            loadRooms(appContext);
        }
    }

    /** Keeps the screen fields that Kotlin callers read pointing at the live instance. */
    private static void setScreen(Activity activity, boolean created) {
        if (activity instanceof MainActivity) {
            if (created || mainActivity == activity) mainActivity = created ? (MainActivity) activity : null;
        } else if (activity instanceof HistoryActivity) {
            if (created || historyActivity == activity) historyActivity = created ? (HistoryActivity) activity : null;
        } else if (activity instanceof AdActivity) {
            if (created || adActivity == activity) adActivity = created ? (AdActivity) activity : null;
        } else if (activity instanceof AdEditActivity) {
            if (created || adEditActivity == activity) adEditActivity = created ? (AdEditActivity) activity : null;
        } else if (activity instanceof HelpActivity) {
            if (created || helpActivity == activity) helpActivity = created ? (HelpActivity) activity : null;
        } else if (activity instanceof SharedAccountActivity) {
            if (created || sharedAccountHost == activity) sharedAccountHost = created ? (SharedAccountActivity) activity : null;
        } else if (activity instanceof CitiesActivity) {
            if (created || instance == activity) instance = created ? (CitiesActivity) activity : null;
        } else if (activity instanceof CarArrivedActivity) {
            if (created || lastActivity == activity) lastActivity = created ? (CarArrivedActivity) activity : null;
        }
    }

    /** The newest live activity of the given class, or null. */
    private static <T> T find(Class<T> type) {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i).get();
                if (type.isInstance(activity) && !activity.isFinishing()) {
                    return type.cast(activity);
                }
            }
        }
        return null;
    }

    /** The live screens, for callers that recreate or clear all of them. */
    public static List<ScreenCallbacks> getActivities() {
        ArrayList<ScreenCallbacks> screens = new ArrayList<>();
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity instanceof ScreenCallbacks) {
                    screens.add((ScreenCallbacks) activity);
                }
            }
        }
        return screens;
    }

    /** The activity in the foreground, or null while none is resumed. */
    public static Activity getActiveScreen() {
        WeakReference<Activity> ref = resumedActivity;
        return ref != null ? ref.get() : null;
    }

    public static ScreenCallbacks getScreenCallbacks() {
        Activity activity = getActiveScreen();
        return activity instanceof ScreenCallbacks ? (ScreenCallbacks) activity : null;
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static MainActivity getMainScreen() {
        return mainActivity;
    }

    public static MainActivity mainScreen() {
        return mainActivity;
    }

    public static HistoryActivity getHistoryActivity() {
        return historyActivity;
    }

    public static AdActivity getAdActivity() {
        return adActivity;
    }

    public static AdEditActivity getAdEditActivity() {
        return adEditActivity;
    }

    public static AdListActivity getAdListActivity() {
        return find(AdListActivity.class);
    }

    public static BonusProgramActivity getBonusProgramHost() {
        return find(BonusProgramActivity.class);
    }

    public static BonusProgramActivity getBonusProgramScreen() {
        return getBonusProgramHost();
    }

    public static BonusProgramActivity getCurrentListener() {
        return getBonusProgramHost();
    }

    public static BonusProgramActivity getChannelListener() {
        return getBonusProgramHost();
    }

    public static ChatActivity getChatActivity() {
        return find(ChatActivity.class);
    }

    public static PaymentMethodsActivity getPaymentMethodsActivity() {
        return find(PaymentMethodsActivity.class);
    }

    /** The third screen that set_payment_method's answer goes to, beside the main and history ones. */
    public static SharedAccountActivity getPaymentSheet() {
        return getSharedAccountHost();
    }

    public static SharedAccountActivity getSharedAccountHost() {
        return sharedAccountHost;
    }

    public static RoomsActivity getRoomsActivity() {
        return find(RoomsActivity.class);
    }

    public static DetailsActivity getDetailsScreen() {
        return find(DetailsActivity.class);
    }

    public static DetailsActivity getMarker() {
        return getDetailsScreen();
    }

    public static HelpActivity getServiceContract() {
        return helpActivity;
    }

    public static AboutProgramActivity getAboutScreen() {
        return find(AboutProgramActivity.class);
    }

    public static AboutProgramActivity getAboutView() {
        return getAboutScreen();
    }

    /** The screen that shows confirmation state: the main screen, else the history. */
    public static Activity getConfirmHost() {
        MainActivity main = mainActivity;
        return main != null ? main : historyActivity;
    }

    /** Keeps the application context for a component that starts before App.onCreate ran. */
    public static void initContext(Context context) {
        if (appContext == null && context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** Main-process start, after the preferences are loaded. */
    public static void prepare(Application app) {
        initContext(app);
        getLocale(app.getResources().getConfiguration());
    }

    /** Closes every screen, then ends the process (ProcessExitOrLocationTask mode 0). */
    public static void shutdownApp() {
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new ProcessExitOrLocationTask(0));
    }

    // ---------------------------------------------------------------------------------------
    // Locale. App.applyLocale chooses the app's locale from the device locales and the user's
    // language; the device locales come from the configuration.

    /** The locale the app shows its texts in. */
    public static Locale locale;
    public static String localeTag;
    public static String appliedLanguage;
    /** The language the user chose ("lang"), and the device language at that time ("langd"). */
    public static String userLanguage;
    public static String deviceLanguage;
    /** The device's locales, in the order of its settings. */
    public static final ArrayList<Locale> locales = new ArrayList<>();
    public static final List<Locale> deviceLocales = locales;
    /** The locale of the main screen's address search. */
    public static Locale currentLocale;
    public static Locale selectedLocale;
    public static Locale defaultLocale;
    public static Locale preferredLocale;
    public static Locale translationLocale;
    public static ArrayList localizedList;
    public static HashMap localizedCache;
    public static HashMap formattedCache;
    public static final HashSet localizedSet = new HashSet();
    public static Object localizedTitles;
    public static Object localizedOptions;
    public static Object localizedNames;
    public static Object localizedHints;
    public static Object localizedFormats;
    public static Object localizedDates;

    /** Reads the device locales of a configuration and returns the first one. */
    public static Locale getLocale(Configuration configuration) {
        ArrayList<Locale> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = configuration.getLocales();
            for (int i = 0; i < localeList.size(); i++) {
                list.add(localeList.get(i));
            }
        } else if (configuration.locale != null) {
            list.add(configuration.locale);
        }
        synchronized (locales) {
            locales.clear();
            locales.addAll(list);
        }
        return list.isEmpty() ? null : list.get(0);
    }

    public static void updateConfiguration(Configuration configuration) {
        getLocale(configuration);
    }

    /** The locale for a language the app supports, or null. */
    public static Locale resolveLocale(String language, String deviceLanguage) {
        if (language == null || language.length() == 0) {
            return null;
        }
        for (String supported : DeviceConstants.supportedLanguages) {
            if (supported.equals(language)) {
                return "ru".equals(language) ? DeviceConstants.russianLocale : new Locale(language);
            }
        }
        return null;
    }

    public static Locale getAppLocale() {
        return locale;
    }

    public static Locale getCurrentLocale(Context context) {
        Locale current = locale;
        if (current == null && context != null) {
            current = getLocale(context.getResources().getConfiguration());
        }
        return current;
    }

    public static Locale getPrimaryLocale() {
        synchronized (locales) {
            return locales.isEmpty() ? null : locales.get(0);
        }
    }

    public static Locale getSecondaryLocale() {
        synchronized (locales) {
            return locales.size() < 2 ? null : locales.get(1);
        }
    }

    public static Locale systemLocale() {
        return getPrimaryLocale();
    }

    // ---------------------------------------------------------------------------------------
    // Server time. The server's clock is learnt from its answers; 0 means it is not known yet.

    /** Server clock minus device clock, in ms, once known. */
    public static long serverTimeOffset;
    public static boolean serverTimeKnown;
    public static long serverTime;
    public static long sharedServerTime;

    public static long getServerTime() {
        return serverTimeKnown ? System.currentTimeMillis() + serverTimeOffset : 0L;
    }

    public static long currentTime() {
        return getServerTime();
    }

    public static long getCurrentTime() {
        return getServerTime();
    }

    public static long getClientState() {
        return getServerTime();
    }

    public static long getCityCode() {
        return getServerTime();
    }

    public static long getSessionStartTime() {
        return getServerTime();
    }

    public static long getServerTimeOffset() {
        return serverTimeOffset;
    }

    /** A device timestamp moved onto the server's clock. */
    public static long toServerTime(long timestamp) {
        return serverTimeKnown ? timestamp + serverTimeOffset : timestamp;
    }

    /** True while a completion time (elapsedRealtime) lies within the last 10 minutes. */
    public static boolean isRecent(long now, long completedAt) {
        return completedAt > 0L && now >= completedAt && now - completedAt < 600000L;
    }

    // ---------------------------------------------------------------------------------------
    // Orders: the statuses of the last status poll ("status" in preferences).

    public static DriverOrder[] orders;
    public static DriverOrder currentOrder;
    public static long statusElapsed;
    public static boolean hadDriverCoords;
    public static long lastDoing;
    /** Time of the last call from the driver that was shown ("called_driver"). */
    public static long lastDriverCall;
    public static String ignoreOrder;
    public static String lastOrderId;
    public static long orderFlags;
    public static boolean orderInProgress;
    public static long lastOrderTime;
    public static int pendingOrders;
    public static long pendingOrderId;
    /** How many orders the app follows; 0 while none. */
    public static long currentOrderId;
    public static boolean driverMoving;

    /**
     * Takes the statuses of a poll. Bit 1 of the result: the editor got changes to apply; bit 2:
     * an order appeared, went or changed its status.
     */
    public static int applyStatuses(Context context, SharedPreferences.Editor editor, DriverOrder[] statuses) {
        DriverOrder[] next = statuses == null || statuses.length == 0 ? null : statuses;
        DriverOrder[] previous = orders;
        int result = 0;
        if (statusChanged(previous, next)) {
            result |= 2;
        }
        setOrders(next);
        if (next == null) {
            if (previous != null) {
                editor.remove("status");
                editor.remove("status_elapsed");
                result |= 1;
            }
        } else {
            boolean coords = false;
            for (DriverOrder order : next) {
                if (order != null && (order.driverLat != 0.0 || order.driverLon != 0.0)) {
                    coords = true;
                }
            }
            statusElapsed = SystemClock.elapsedRealtime();
            hadDriverCoords = coords;
            editor.putString("status", App.gson.toJson(next));
            editor.putLong("status_elapsed", statusElapsed);
            editor.putBoolean("had_driver_coords", coords);
            result |= 1;
        }
        if ((result & 2) != 0) {
            int flags = result;
            BaseActivity.post(() -> onOrdersChanged(flags));
        }
        return result;
    }

    /**
     * An order appeared, went or changed its status: each screen is told (onOrdersUpdated, the main
     * screen's order panel follows), and the client service's status notification follows the
     * followed order; with none left, the service ends.
     */
    private static void onOrdersChanged(int flags) {
        ArrayList<WeakReference<Activity>> screens;
        synchronized (activities) {
            screens = new ArrayList<>(activities);
        }
        for (WeakReference<Activity> ref : screens) {
            Activity activity = ref.get();
            if (activity instanceof BaseActivity && !((BaseActivity) activity).destroyed) {
                ((BaseActivity) activity).onOrdersUpdated(flags);
            }
        }
        ClientService client = serviceRef != null ? (ClientService) serviceRef.get() : null;
        if (client != null && currentOrder != null) {
            client.onStatusChanged(currentOrder);
        } else if (client != null) {
            client.stopSelf();
        }
    }

    private static boolean statusChanged(DriverOrder[] previous, DriverOrder[] next) {
        int before = previous == null ? 0 : previous.length;
        int after = next == null ? 0 : next.length;
        if (before != after) {
            return true;
        }
        for (int i = 0; i < after; i++) {
            DriverOrder a = previous[i];
            DriverOrder b = next[i];
            if (a == null || b == null) {
                if (a != b) return true;
            } else if (!android.text.TextUtils.equals(a.id, b.id) || a.status != b.status) {
                return true;
            }
        }
        return false;
    }

    private static void setOrders(DriverOrder[] list) {
        int count = 0;
        if (list != null) {
            for (DriverOrder order : list) {
                if (order != null) {
                    count++;
                }
            }
        }
        orders = list;
        currentOrder = firstOrder(list);
        currentOrderId = count;
    }

    /** The first order of the list, less the one whose review the user ended (ignoreOrder). */
    private static DriverOrder firstOrder(DriverOrder[] list) {
        if (list != null) {
            for (DriverOrder order : list) {
                if (order != null && !android.text.TextUtils.equals(order.id, ignoreOrder)) {
                    return order;
                }
            }
        }
        return null;
    }

    /** Takes new statuses from an answer and saves them. */
    public static void applyOrders(Object owner, DriverOrder[] statuses) {
        Context context = appContext;
        if (context == null) {
            setOrders(statuses);
            return;
        }
        SharedPreferences.Editor editor = PreferenceStore.edit(context);
        if ((applyStatuses(context, editor, statuses) & 1) != 0) {
            editor.apply();
        }
    }

    public static void applyDrivers(Object owner, DriverOrder[] statuses) {
        applyOrders(owner, statuses);
    }

    public static void updateOrders(Object owner, DriverOrder[] statuses) {
        applyOrders(owner, statuses);
    }

    /** A push told that an order is over: it leaves the current statuses. */
    public static void applyOrderUpdate(Context context, PushNotification notification) {
        DriverOrder[] list = orders;
        String id = notification.contextId;
        if (list == null || id == null) {
            return;
        }
        ArrayList<DriverOrder> rest = new ArrayList<>();
        for (DriverOrder order : list) {
            if (order != null && !id.equals(order.id)) {
                rest.add(order);
            }
        }
        if (rest.size() != list.length) {
            initContext(context);
            applyOrders(context, rest.toArray(new DriverOrder[0]));
        }
    }

    /** The order the app follows now, or null. */
    public static DriverOrder getCurrentOrder(Object owner) {
        DriverOrder order = currentOrder;
        if (order == null && orders != null) {
            // The orders loaded at start (App.loadPreferences) are taken on first use.
            setOrders(orders);
            order = currentOrder;
        }
        return order;
    }

    public static DriverOrder getCurrentOrder() {
        return getCurrentOrder(null);
    }

    public static DriverOrder currentOrder(Object owner) {
        return getCurrentOrder(owner);
    }

    public static DriverOrder getActiveOrder(Object owner) {
        return getCurrentOrder(owner);
    }

    public static DriverOrder getDriverOrder(Object owner) {
        return getCurrentOrder(owner);
    }

    public static DriverOrder findDriverOrder(Object owner) {
        return getCurrentOrder(owner);
    }

    public static DriverOrder findOrder(Object owner) {
        return getCurrentOrder(owner);
    }

    public static DriverOrder getOrder(Object owner) {
        return getCurrentOrder(owner);
    }

    public static DriverOrder findPendingOrder(Object owner) {
        return getCurrentOrder(owner);
    }

    public static DriverOrder findPendingEntry(Object owner) {
        return getCurrentOrder(owner);
    }

    public static DriverOrder getPendingOrder() {
        return getCurrentOrder(null);
    }

    public static DriverOrder getRedirectTarget(Object owner) {
        return getCurrentOrder(owner);
    }

    public static DriverOrder getOverlayConfig(Object owner) {
        return getCurrentOrder(owner);
    }

    /** A new order may be made while no order is followed. */
    public static boolean canMakeOrder(Object owner) {
        return getCurrentOrder(owner) == null;
    }

    public static void setOrderFlag(long flag) {
        orderFlags |= flag;
    }

    public static void setOrderInProgress(boolean inProgress) {
        orderInProgress = inProgress;
    }

    // ---------------------------------------------------------------------------------------
    // The shared account: the dialog of the account the user shares or is invited to.

    public static OrderDialog sharedAccount;
    public static long sharedAccountMode;
    public static long sharedAccountState;
    public static AccountInfo currentAccount;

    public static AccountInfo getAccount() {
        return currentAccount;
    }

    /** The order to send with a shared-account change: the one followed now. */
    public static DriverOrder loadSharedAccount(Context context) {
        return getCurrentOrder(context);
    }

    // ---------------------------------------------------------------------------------------
    // Payment: the chosen method ("dpmeth", "dpmerch", "dpauto") and the methods the server gave
    // ("pmeth").

    /** Kind of the chosen payment method (0 cash, 4 card …). */
    public static int paymentStatus;
    /** The card (merchant id) of a chosen card payment. */
    public static String paymentMerchant;
    /** 0 follows the card's own setting, a positive value turns auto payment on, a negative off. */
    public static int autoPayment;
    public static int paymentFlag;
    public static int paymentSelected;
    public static long cardId;
    public static String setPaymentMethodTag;
    public static PaymentMethod[] savedPaymentMethods;
    public static PaymentMethod[] allPaymentMethods;
    public static PaymentMethod[] previousPaymentMethods;
    public static ArrayList<app.search.PaymentMethod> paymentItems;
    public static long pendingCount;
    public static int cacheMode;
    public static int cancelState;
    public static int deleteCounter;
    /** The registered phone (setPhone), as the payment screen reads it; 0 while unregistered. */
    public static long lastSyncTime;

    /** Chooses the payment method and keeps the choice. */
    public static void setPaymentMethod(Context context, int kind, String merchant) {
        paymentStatus = kind;
        paymentMerchant = merchant != null && merchant.length() != 0 ? merchant : null;
        SharedPreferences.Editor editor = PreferenceStore.edit(context);
        editor.putInt("dpmeth", kind);
        if (paymentMerchant == null) {
            editor.remove("dpmerch");
        } else {
            editor.putString("dpmerch", paymentMerchant);
        }
        editor.apply();
    }

    /**
     * Takes the user's payment methods, the rows of the payment methods screen (paymentItems);
     * save writes them to preferences too.
     */
    public static void setPaymentMethods(Context context, PaymentMethod[] methods, boolean save) {
        savedPaymentMethods = methods;
        setPaymentItems(methods);
        if (save) {
            SharedPreferences.Editor editor = PreferenceStore.edit(context);
            if (methods == null || methods.length == 0) {
                editor.remove("pmeth");
            } else {
                editor.putString("pmeth", App.gson.toJson(methods));
            }
            editor.apply();
        }
    }

    /**
     * The screen's rows, one for each method: a card with an id is a saved card, its own row; a
     * card without one is the add-card row; each other method is the row of its kind
     * (PaymentMethodUtils.getPaymentMethods), which keeps its availability.
     */
    private static void setPaymentItems(PaymentMethod[] methods) {
        if (paymentItems == null) {
            paymentItems = new ArrayList<>();
        }
        paymentItems.clear();
        for (PaymentMethod method : methods != null ? methods : new PaymentMethod[0]) {
            app.search.PaymentMethod row = method == null ? null : app.search.PaymentMethodUtils.findPaymentMethodByName(method.method, null);
            if (row != null && row.id == 4 && method.itemId != null && method.itemId.length() != 0) {
                row = new app.search.PaymentMethod(4, row.name, row.titleRes, row.subtitleRes, row.logoRes, row.buttonTextRes,
                        row.buttonLabelRes, row.minSdk, method, row.buttonNameRes, row.lightColorRes, row.darkColorRes);
            } else if (row != null) {
                row.details = method;
            }
            if (row != null) {
                paymentItems.add(row);
            }
        }
    }

    public static void resetPaymentMethods() {
        savedPaymentMethods = null;
        allPaymentMethods = null;
        previousPaymentMethods = null;
    }

    /**
     * Keeps payment methods from an answer: the user's saved ones (saved) are written to
     * preferences, the full list is kept in memory.
     */
    public static void storePaymentMethods(Context context, PaymentMethod[] methods, boolean saved) {
        if (saved) {
            setPaymentMethods(context, methods, true);
        } else {
            allPaymentMethods = methods;
            setPaymentItems(methods);
        }
    }

    public static void savePaymentMethods(Context context, PaymentMethod[] methods, boolean saved) {
        storePaymentMethods(context, methods, saved);
    }

    /** Forgets the methods of the last answer so that the next one is taken in full. */
    public static void refreshPaymentMethods() {
        previousPaymentMethods = null;
        allPaymentMethods = null;
    }

    public static void onCardRefreshDone() {
        pendingCount = 0L;
    }

    /** Forgets the chosen card after its key was lost. */
    public static void resetCardSecurity(Context context) {
        if (paymentStatus == 4) {
            setPaymentMethod(context, 0, null);
        }
    }

    /** Back to cash after the card data of the payment screen became invalid. */
    public static void reset(Context context) {
        resetCardSecurity(context);
        savedPaymentMethods = null;
    }

    /** The saved method of a kind (see app.search.PaymentMethod.codes) with the given id. */
    public static PaymentMethod findPaymentMethod(int kind, String id) {
        PaymentMethod found = findPaymentMethod(savedPaymentMethods, kind, id);
        return found != null ? found : findPaymentMethod(allPaymentMethods, kind, id);
    }

    private static PaymentMethod findPaymentMethod(PaymentMethod[] methods, int kind, String id) {
        if (methods == null || id == null) {
            return null;
        }
        for (PaymentMethod method : methods) {
            if (method != null && id.equals(method.itemId) && methodKind(method.method) == kind) {
                return method;
            }
        }
        return null;
    }

    private static int methodKind(String name) {
        String[] names = app.search.PaymentMethod.names;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return app.search.PaymentMethod.codes[i];
            }
        }
        return 0;
    }

    public static PaymentMethod findPaymentOption(int kind, String id) {
        return findPaymentMethod(kind, id);
    }

    public static void setCardId(Context context, long id) {
        cardId = id;
    }

    /** The auto-payment choice of the current card: -1 unknown, 0 off, positive on. */
    public static void setPaymentType(int type, boolean confirmed) {
        paymentFlag = type;
    }

    /** The registered phone, under the payment screen's name (0 asks the user to register). */
    public static void setSyncTime(Context context, long time) {
        saveLong(context, time);
    }

    // ---------------------------------------------------------------------------------------
    // Bonus program.

    public static long bonusAmount;
    public static long savedAmount;
    public static long bonusMax;
    public static long bonusHard;
    public static long bonusAccountId;
    public static BonusInfo bonusInfo;
    public static KeyValue bonusKeyValue;
    public static boolean locationReady;
    public static long pendingDeadline;
    public static long pollIntervalMs;
    public static int errorCode;
    public static long windowEnd;
    public static long windowLimit;
    public static long primaryThreshold;
    public static long secondaryThreshold;
    public static long minValue;
    public static String rules;
    public static boolean showPriceLesson = true;
    public static boolean priceReady;

    // ---------------------------------------------------------------------------------------
    // City, region and addresses.

    public static City selectedCity;
    public static boolean cityAuthorized;
    public static boolean cityChanged;
    public static boolean cityConfirmed;
    public static boolean cityFlagSet;
    /** Flags of the last status answer. */
    public static int cityFlags;
    public static int cityOverride;
    public static City currentRegion;
    /** Cities that share the selected city's address database. */
    public static int[] sameDbCities;
    public static String addressDbUrl;
    public static Object cityLoader;
    public static Object addressLoader;
    public static Object cachedValue;
    public static boolean needsRefresh;
    public static long lastUpdateTime;
    public static int fallbackZone = -1;
    public static int featureFlags;
    public static int defaultPageSize;
    public static int defaultMaxCount;
    public static app.model.Address routeA;
    public static app.model.Address routeB;
    public static boolean routeReset;
    /** The survey the server asked to show after a city was chosen; cleared once opened. */
    public static app.model.AuthInfoResponse surveyInfo;
    public static Set<String> notepadsBlacklist;
    public static String defaultOrderType;

    /** Keeps what a status answer says about the city. */
    public static void storeCityResponse(app.model.CityResponse response) {
        cityFlags = response.flags;
        cityOverride = response.cityOverride;
    }

    /** Writes the selected city to preferences, where App.loadPreferences reads it. */
    public static void persistCity(Context context) {
        City city = selectedCity;
        SharedPreferences.Editor editor = PreferenceStore.edit(context);
        if (city == null) {
            editor.remove("city_id");
        } else {
            editor.putInt("city_id", city.id);
            editor.putString("city_name", city.name);
            editor.putInt("city_lat", (int) Math.round(city.lat * 1e6));
            editor.putInt("city_lon", (int) Math.round(city.lon * 1e6));
            editor.putString("region", city.region);
            editor.putInt("country_id", city.countryId);
            editor.putBoolean("city_authorized", cityAuthorized);
        }
        editor.apply();
    }

    /** Forgets the selected city before another is applied. */
    public static void clearCity(Context context) {
        selectedCity = null;
        cityConfirmed = false;
        cityAuthorized = false;
        persistCity(context);
    }

    public static void resetRoute(Context context, app.model.Address address) {
        routeA = address;
        routeB = null;
    }

    public static void clearAddress(Context context, app.model.Address address) {
        resetRoute(context, address);
    }

    /** The city that locations are reported for: the selected one, or 0. */
    public static int getCityIdForLocation() {
        City city = selectedCity;
        return city != null ? city.id : 0;
    }

    /** The id of the regions' city nearest to the point within 30 km (findNearestCity), else 0. */
    public static int findNearestCityId(double latitude, double longitude) {
        City city = findNearestCity(latitude, longitude);
        return city != null ? city.id : 0;
    }

    /** The city of the regions (the countries list of the login reply) nearest to the point within 30 km, else null. */
    public static City findNearestCity(double latitude, double longitude) {
        app.search.ResultPair regions = (app.search.ResultPair) kotlin.collections.CollectionsKt.firstOrNull(
                app.search.PaymentUtils.getDeserializer().getReplayCache());
        app.model.CountriesData countries = regions != null ? (app.model.CountriesData) regions.value : null;
        City nearest = null;
        double nearestMeters = NEAR_CITY_METERS;
        if (countries != null && countries.cities != null) {
            for (City city : countries.cities) {
                if (city == null || city.id <= 0) {
                    continue;
                }
                double meters = distanceMeters(latitude, longitude, city.lat, city.lon);
                if (meters < nearestMeters) {
                    nearest = city;
                    nearestMeters = meters;
                }
            }
        }
        return nearest;
    }

    public static boolean isNearCity(Location location, City city) {
        return distanceMeters(location.getLatitude(), location.getLongitude(), city.lat, city.lon) < NEAR_CITY_METERS;
    }

    private static final double NEAR_CITY_METERS = 30000.0;

    // ---------------------------------------------------------------------------------------
    // The user and the session.

    /** The user's phone number ("phone"); 0 before registration. */
    public static long phoneNumber;
    public static int registration;
    public static boolean loggedIn;
    public static boolean hasToken;
    /** When the session began (the login's time); 0 without a session. */
    public static long sessionStart;
    public static long validUntil;
    public static boolean monitorConnection = true;
    public static City session;
    public static int loginMarked;
    public static String loginParams;
    public static int loginTimeout;
    public static int loginFailures;
    public static long pendingTime;
    public static int notificationState;
    public static boolean notificationEnabled;
    public static String cachedDeviceId;
    public static String cachedDeviceKey;
    public static long deviceIdCheckedAt;
    public static long deviceIdExpiry;
    public static long deviceIdRetryAt;
    public static String invalidIds;
    public static boolean ignoreGcmErrors;
    public static boolean useSharedPrefs;
    public static boolean encryptedPrefs;
    public static boolean isPrefsOwner = true;
    public static boolean legacyStorage;
    public static boolean useHandlerFlow;
    public static boolean fixedHost;
    public static int expectedTimeout;
    public static String udid;

    /** The signed-in phone, 0 for none; lastSyncTime is the same under the payment methods' name. */
    public static void setPhone(long phone) {
        phoneNumber = phone;
        lastSyncTime = phone;
    }

    /** Sets the phone number and keeps it. */
    public static void saveLong(Context context, long phone) {
        setPhone(phone);
        PreferenceStore.edit(context).putLong("phone", phone).apply();
    }

    public static boolean isLoggedIn(Context context) {
        return loggedIn;
    }

    public static boolean isSessionValid(Context context) {
        return loggedIn && (validUntil <= 0L || validUntil > SystemClock.elapsedRealtime());
    }

    public static void onLoggedIn(Context context, long time) {
        loggedIn = true;
        sessionStart = time;
        pendingTime = 0L;
    }

    public static void notifyLogin(int attempt, boolean failed) {
        loginFailures = failed ? attempt + 1 : 0;
    }

    public static City currentSession() {
        return session;
    }

    /** The order the client service reports on. */
    public static DriverOrder loadUser(Context context) {
        return getCurrentOrder(context);
    }

    public static DriverOrder buildSendPayload(Context context) {
        return getCurrentOrder(context);
    }

    public static DriverOrder buildState(Context context) {
        return getCurrentOrder(context);
    }

    public static void clearSession(Context context) {
        loggedIn = false;
        sessionStart = 0L;
        session = null;
    }

    public static void resetSession(Context context) {
        clearSession(context);
    }

    /** Drops what belonged to the account: amounts, payment methods, the shared account. */
    public static void clearAccountState(Context context) {
        // No amount known until a status answer gives one (App.loadPreferences reads -1 for none).
        savedAmount = -1L;
        bonusAmount = 0L;
        bonusInfo = null;
        sharedAccount = null;
        resetPaymentMethods();
        SharedPreferences.Editor editor = PreferenceStore.edit(context);
        editor.remove("asaved");
        editor.remove("abonus");
        editor.remove("pmeth");
        editor.apply();
    }

    /** Drops the chat state of the ended session. */
    public static void deleteSessionData() {
        chatMessages = null;
        maxMessageIds = null;
        synchronized (cachedRecords) {
            cachedRecords.clear();
        }
        synchronized (pendingMessages) {
            pendingMessages.clear();
        }
    }

    public static void setNotificationState(int state, boolean enabled) {
        notificationState = state;
        notificationEnabled = enabled;
    }

    public static String getUuid(Context context) {
        String id = uuid;
        if ((id == null || id.length() == 0) && context != null) {
            String stored = PreferenceStore.getPrefs(context).getString("uuid", null);
            if (stored != null && stored.length() != 0) {
                id = Uri.decode(stored);
                uuid = id;
            }
        }
        return id;
    }

    /** False for an empty id and for one of the ids the server declared invalid ("invalid_ids"). */
    public static boolean isValidEncoded(String encoded) {
        if (encoded == null || encoded.length() == 0) {
            return false;
        }
        String invalid = invalidIds;
        if (invalid != null) {
            for (String id : invalid.split(",")) {
                if (id.trim().equals(encoded)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A dialog without a way back while the user is not registered yet. */
    public static boolean shouldHideBackButton(Context context) {
        return phoneNumber == 0L;
    }

    public static int googleServicesStatus = -1;
    public static String googleServicesError;

    /**
     * Checks the device's Google services (GoogleApiAvailability, through CharMapper) and keeps
     * the result for the integrity report.
     */
    public static void checkGoogleServices(Context context) {
        try {
            googleServicesStatus = common.CharMapper.Companion.getGooglePlayStatus(context);
            googleServicesError = null;
        } catch (Throwable t) {
            googleServicesStatus = -1;
            googleServicesError = t.getClass().getSimpleName();
        }
    }

    public static boolean huaweiEnabled;

    // ---------------------------------------------------------------------------------------
    // Chat. chatMessages holds the records loaded for each chat id in this session;
    // cachedRecords the records of the last answer for each chat; pendingMessages the messages
    // typed and not yet confirmed by the server.

    public static HashMap<String, List<RecordEntry>> chatMessages;
    private static final HashMap<String, ArrayList<RecordEntry>> cachedRecords = new HashMap<>();
    /** The messages typed in each chat (by chat or order id) and not yet confirmed by the server. */
    public static final HashMap<String, MutableLiveData<List<Object>>> orderUpdates = new HashMap<>();
    private static final HashMap<String, MutableLiveData<List<Object>>> pendingMessages = orderUpdates;
    /** Rooms of the chat list (the manager chat and the order chats). */
    public static ArrayList<StatusMessage> messageList;
    public static Object[] chatStatuses;
    public static HashMap<String, Long> maxMessageIds;
    public static final HashMap<String, TimedList> messageHistories = new HashMap<>();
    public static final ArrayList<Map.Entry<String, TimedList>> tempEntries = new ArrayList<>();
    public static long lastReadMessageId;
    public static long lastNotifiedMessageId;
    public static long lastMessageId;
    public static int chatRestrictionFlags;
    public static boolean chatWithoutOrderAllowed;
    public static String managerOrderText;
    public static boolean orderChatUpdated;
    public static boolean pendingReload;
    public static long chatPollInterval = 10000L;
    public static long orderChatPollInterval = 5000L;
    public static long pollInterval;
    public static SoundManager soundPlayer;
    public static boolean emojiInitialized;
    public static int emojiFontMode;
    public static boolean emojiKeyboardEnabled;

    /** Keeps the records of an answer as the cached records of the chat. */
    public static void storeMessages(Context context, MessagesStatus response, String chatId) {
        RecordEntry[] records = response.messages;
        if (chatId == null || records == null) {
            return;
        }
        synchronized (cachedRecords) {
            ArrayList<RecordEntry> list = cachedRecords.get(chatId);
            if (list == null) {
                list = new ArrayList<>();
                cachedRecords.put(chatId, list);
            }
            long last = getLastRecordId(chatId, list);
            for (RecordEntry record : records) {
                if (record != null && (record.recordId <= 0L || record.recordId > last)) {
                    list.add(record);
                }
            }
        }
    }

    public static void applyChatUpdate(Context context, MessagesStatus status, String chatId) {
        storeMessages(context, status, chatId);
    }

    public static ArrayList<RecordEntry> getCachedMessages(String chatId) {
        synchronized (cachedRecords) {
            return cachedRecords.get(chatId);
        }
    }

    public static ArrayList<RecordEntry> loadCachedRecords(String chatId) {
        return getCachedMessages(chatId);
    }

    /** The records of a chat that its screen shows (ChatAdapter keeps this list once it has one). */
    public static List<RecordEntry> loadMessages(String chatId) {
        return getCachedMessages(chatId);
    }

    /** The records of a chat loaded and not yet taken by its screen, which empties the list. */
    public static List<RecordEntry> getIncomingMessages(String chatId) {
        HashMap<String, List<RecordEntry>> map = chatMessages;
        return map != null ? map.get(chatId) : null;
    }

    /** The newest positive record id of a list, or 0. */
    public static long getLastRecordId(String chatId, List<?> records) {
        if (records != null) {
            for (int i = records.size() - 1; i >= 0; i--) {
                Object item = records.get(i);
                if (item instanceof RecordEntry && ((RecordEntry) item).recordId > 0L) {
                    return ((RecordEntry) item).recordId;
                }
            }
        }
        return 0L;
    }

    public static long getLastMessageId(String chatId, List<?> records) {
        return getLastRecordId(chatId, records);
    }

    /** Incoming records (flag bit 1 clear) newer than the last read one. */
    public static int countUnread(long lastRead, List<?> records) {
        int count = 0;
        if (records != null) {
            for (Object item : records) {
                if (item instanceof RecordEntry) {
                    RecordEntry record = (RecordEntry) item;
                    if ((record.flags & 1) == 0 && record.recordId > lastRead) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public static int getUnreadCount() {
        return countUnread(lastReadMessageId, loadMessages("MANAGER"));
    }

    /** The messages waiting to be sent in a chat, created empty on first use. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static MutableLiveData<List<UniqueItem>> getPendingMessages(String chatId) {
        synchronized (pendingMessages) {
            MutableLiveData<List<Object>> data = pendingMessages.get(chatId);
            if (data == null) {
                data = new MutableLiveData<>();
                pendingMessages.put(chatId, data);
            }
            return (MutableLiveData) data;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static MutableLiveData<List<UniqueItem>> findPendingMessages(String chatId) {
        synchronized (pendingMessages) {
            return (MutableLiveData) pendingMessages.get(chatId);
        }
    }

    public static MutableLiveData<List<UniqueItem>> getLiveDataFor(String chatId) {
        return findPendingMessages(chatId);
    }

    public static LiveData<List<UniqueItem>> getMessagesLiveData(String chatId) {
        return findPendingMessages(chatId);
    }

    /** Adds a typed message to the chat's waiting messages; the chat's sender sends them. */
    public static void sendMessage(String chatId, String text) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> sendMessage(chatId, text));
            return;
        }
        MutableLiveData<List<UniqueItem>> data = getPendingMessages(chatId);
        List<UniqueItem> current = data.getValue();
        ArrayList<UniqueItem> list = current != null ? new ArrayList<>(current) : new ArrayList<>();
        list.add(new UniqueItem(text));
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            data.setValue(list);
        } else {
            data.postValue(list);
        }
    }

    public static void setLastReadMessageId(Context context, long id) {
        lastReadMessageId = id;
        PreferenceStore.edit(context).putLong("last_read_chat_message", id).apply();
    }

    /** Saves the chat rooms, where initialize finds them again. */
    public static void persistMessages() {
        Context context = appContext;
        if (context == null) {
            return;
        }
        ArrayList<StatusMessage> list = messageList;
        SharedPreferences.Editor editor = PreferenceStore.edit(context);
        if (list == null || list.isEmpty()) {
            editor.remove("rooms");
        } else {
            editor.putString("rooms", App.gson.toJson(list.toArray(new StatusMessage[0])));
        }
        editor.apply();
        // The screens that show the rooms list them again (RoomsActivity.onDataUpdated).
        for (ScreenCallbacks screen : getActivities()) {
            if (screen instanceof BaseActivity) {
                ((BaseActivity) screen).dataChanged = true;
                ((BaseActivity) screen).onDataUpdated();
            }
        }
    }

    private static void loadRooms(Context context) {
        String json = PreferenceStore.getPrefs(context).getString("rooms", null);
        if (json != null && messageList == null) {
            try {
                StatusMessage[] rooms = App.gson.fromJson(json, StatusMessage[].class);
                if (rooms != null) {
                    messageList = new ArrayList<>(Arrays.asList(rooms));
                }
            } catch (Throwable t) {
                logError(t);
            }
        }
    }

    /**
     * Tells about a message that came for a chat other than the open one: a notification that
     * opens the app, once for each message ("last_push_chat_message").
     */
    public static void showMessageNotification(Context context, long messageId) {
        if (messageId <= lastNotifiedMessageId) {
            return;
        }
        lastNotifiedMessageId = messageId;
        PreferenceStore.edit(context).putLong("last_push_chat_message", messageId).apply();
        createChannel(context);
        android.content.Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "default")
                .setSmallIcon(app.resources2.DrawableIds.statusbar)
                .setColor(accentColor(context))
                .setContentTitle(context.getString(app.resources2.StringResources.app_name))
                .setContentText(context.getString(app.resources2.StringResources.UnreadMessage))
                .setAutoCancel(true);
        if (launch != null) {
            builder.setContentIntent(android.app.PendingIntent.getActivity(context, 0, launch,
                    android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(2, builder.build());
        }
    }

    // ---------------------------------------------------------------------------------------
    // Notification channels.

    /** Colour of the app's notifications. */
    public static int accentColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, app.resources2.ColorRes.primary);
    }

    public static int getFileProviderAuthority(Context context) {
        return accentColor(context);
    }

    /** Creates the channels the app posts to, with names in the app's language. */
    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Context localized = localizedContext != null ? localizedContext : context;
        manager.createNotificationChannel(new NotificationChannel("default",
                localized.getString(app.resources2.StringResources.PushNotifications), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel("statusOrder",
                localized.getString(app.resources2.StringResources.SilentNotifications), NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel("car_arrived_urgent",
                localized.getString(app.resources2.StringResources.UrgentNotifications), NotificationManager.IMPORTANCE_HIGH));
    }

    /** Rebuilds the channels, as after a change of language. */
    public static void resetChannels(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            for (String id : new String[]{"default", "statusOrder", "car_arrived_urgent"}) {
                manager.deleteNotificationChannel(id);
            }
        }
        createChannel(context);
    }

    /** -1 when the channel is unknown, 0 when it makes no sound, 1 when it does. */
    public static int getNotificationStatus(Context context, String group, String channelId) {
        if (Build.VERSION.SDK_INT < 26) {
            return -1;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager != null ? manager.getNotificationChannel(channelId) : null;
        if (channel == null) {
            return -1;
        }
        return channel.getImportance() < NotificationManager.IMPORTANCE_DEFAULT ? 0 : 1;
    }

    /** A touch event that cancels the gesture in progress. */
    public static MotionEvent createCancelEvent() {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
    }

    // ---------------------------------------------------------------------------------------
    // Location. LocationUpdates feeds the fixes; the providers sets follow the system.

    public static LocationManager locationManager;
    /** 3 while the app asks for location updates, else 0. */
    public static int locationState;
    public static final HashSet<String> allProviders = new HashSet<>();
    public static final HashSet<String> enabledProviders = new HashSet<>();
    public static final HashSet<String> locationProviders = enabledProviders;
    public static boolean locationUpdatesDisabled;
    public static long lastGpsTime;
    public static long lastLocationUpdate;
    public static long lastLocationSent;
    public static Location pendingLocation;
    public static boolean skipDistanceCheck;
    private static Location gpsLocation;
    private static Location networkLocation;
    private static LocationUpdates locationListener;
    public static final MutableSharedFlow<Location> locationFlow =
            SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    /** The bonus screen follows the same fixes. */
    public static final MutableSharedFlow<Location> bonusFlow = locationFlow;

    public static void updateLocation(Location location) {
        if (location == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            gpsLocation = location;
            lastGpsTime = now;
        } else {
            networkLocation = location;
        }
        lastLocationUpdate = now;
        locationFlow.tryEmit(location);
        locateCity(location);
    }

    /**
     * The city where the device is (findNearestCity), each time it changes: the cities screen and
     * the registration follow it (primaryLocationStream, sharedConfig), and the main screen asks
     * whether it is the user's (eventFlow, MainEmitter). A fix that comes before the regions waits
     * for them (pendingLocation, which EventHandler hands back once they come).
     */
    private static void locateCity(Location location) {
        boolean regions = !app.search.PaymentUtils.getDeserializer().getReplayCache().isEmpty();
        pendingLocation = regions ? null : location;
        City city = findNearestCity(location.getLatitude(), location.getLongitude());
        City located = (City) primaryLocationStream.getValue();
        if (city != null && (located == null || located.id != city.id)) {
            primaryLocationStream.setValue(city);
            eventFlow.tryEmit(city);
        }
    }

    public static void updateLocation(Location location, Object source) {
        updateLocation(location);
    }

    public static boolean isMockLocation(Location location) {
        if (location == null) {
            return false;
        }
        return Build.VERSION.SDK_INT >= 31 ? location.isMock() : location.isFromMockProvider();
    }

    /** The last fix from gps, or from the network when gps has none; mock fixes only if asked. */
    public static Location getLastGpsLocation(boolean includeMock) {
        Location location = gpsLocation != null ? gpsLocation : networkLocation;
        return location == null || includeMock || !isMockLocation(location) ? location : null;
    }

    public static Location getGpsLocation(boolean includeMock) {
        return getLastGpsLocation(includeMock);
    }

    public static Location getLastNetworkLocation(boolean includeMock) {
        Location location = networkLocation;
        return location == null || includeMock || !isMockLocation(location) ? location : null;
    }

    public static Location getNetworkLocation(boolean includeMock) {
        return getLastNetworkLocation(includeMock);
    }

    public static Location getFallbackLocation(boolean includeMock) {
        return getLastNetworkLocation(includeMock);
    }

    /** Asks every enabled provider for updates while the location permission is granted. */
    public static void requestLocation(Context context, boolean force) {
        LocationManager manager = locationManager;
        if (manager == null) {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationManager = manager;
        }
        if (manager == null || !isPermissionGranted(context, 1) && !isPermissionGranted(context, 2)) {
            return;
        }
        refreshProviders(manager);
        if (locationState == 3 && !force) {
            return;
        }
        if (locationListener == null) {
            locationListener = new LocationUpdates();
        }
        try {
            for (String provider : enabledProviders) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    manager.requestLocationUpdates(provider, 5000L, 0f, locationListener, android.os.Looper.getMainLooper());
                }
            }
            locationState = 3;
        } catch (SecurityException e) {
            logError(e);
        }
    }

    public static void stopLocationUpdates(LocationManager manager) {
        if (locationListener != null) {
            manager.removeUpdates(locationListener);
        }
        locationState = 0;
    }

    private static void refreshProviders(LocationManager manager) {
        allProviders.clear();
        allProviders.addAll(manager.getAllProviders());
        enabledProviders.clear();
        enabledProviders.addAll(manager.getProviders(true));
    }

    /** The system turned location on or off. */
    public static void onLocationStateChanged(Context context, boolean enabled) {
        LocationManager manager = locationManager;
        if (manager == null) {
            return;
        }
        refreshProviders(manager);
        if (enabled && locationState == 3) {
            requestLocation(context, true);
        }
    }

    public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }

    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        return distanceMeters(lat1, lon1, lat2, lon2);
    }

    public static double distanceBetween(double lat1, double lon1, double lat2, double lon2) {
        return distanceMeters(lat1, lon1, lat2, lon2);
    }

    /** Coordinates as the server takes them: a dot and up to six decimals. */
    public static NumberFormat getCoordinateFormat() {
        return usFormat(6);
    }

    public static NumberFormat getLocationFormat() {
        return getCoordinateFormat();
    }

    /** Speeds and bearings: up to one decimal. */
    public static NumberFormat getDistanceFormat() {
        return usFormat(1);
    }

    private static NumberFormat usFormat(int digits) {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(digits);
        return format;
    }

    public static NumberFormat secondsFormat;

    // ---------------------------------------------------------------------------------------
    // Permissions, by their index in App.permissions (0 phone, 1 fine location, 2 coarse
    // location, 3 camera, 4 notifications).

    public static IntHashSet requestedPermissions = new IntHashSet();
    /** The notification permission, where Android asks for it. */
    public static int[] notificationPermissions;

    public static boolean isPermissionGranted(Context context, int index) {
        if (index < 0 || index >= App.permissions.length) {
            return false;
        }
        return androidx.core.content.ContextCompat.checkSelfPermission(context, App.permissions[index].permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, int index) {
        return isPermissionGranted(context, index);
    }

    public static boolean hasPermissions(Context context, int[] indexes) {
        if (indexes != null) {
            for (int index : indexes) {
                if (!isPermissionGranted(context, index)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A call failed for want of the permission: it no longer counts as granted. */
    public static void resetPermissionTimeout(int index) {
        if (index >= 0 && index < App.permissions.length) {
            App.permissions[index].grantedAt = 0L;
        }
    }

    public static void resetAppTimeout(int index) {
        resetPermissionTimeout(index);
    }

    public static void onPermissionRevoked(int index) {
        resetPermissionTimeout(index);
        if ((index == 1 || index == 2) && locationManager != null) {
            stopLocationUpdates(locationManager);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Storage and files.

    public static String storagePath;
    public static boolean storageChecked;
    public static File storageDir;
    public static File[] storageFiles;
    public static boolean storageChangeHandled;
    public static StorageInfo storageInfo;
    public static File bannersDir;
    public static File reviewDir;
    public static ImageLruCache imageCache;
    public static int drawableCacheLimit = DeviceConstants.maxItems;
    public static boolean cleanupRunning;

    /** App storage on the external volume while it is mounted, else internal storage. */
    public static File getStorageDir(Context context) {
        if (!storageChecked) {
            File dir = null;
            try {
                dir = context.getExternalFilesDir(null);
                if (dir != null && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                    dir = null;
                }
            } catch (Throwable t) {
                logError(t);
            }
            storageDir = dir != null ? dir : context.getFilesDir();
            storagePath = storageDir != null ? storageDir.getPath() : null;
            storageChecked = true;
        }
        return storageDir;
    }

    public static File getImagesCacheDir(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return cache != null ? new File(cache, "images") : null;
    }

    /** Where the address databases live. */
    public static File getDbDir(Context context) {
        return context.getDir("db", Context.MODE_PRIVATE);
    }

    public static File getExternalDbDir(Context context) {
        File[] dirs = storageFiles;
        if (dirs == null) {
            dirs = context.getExternalFilesDirs("db");
            storageFiles = dirs;
        }
        return dirs != null && dirs.length > 0 ? dirs[0] : null;
    }

    /** A media event: when the storage states changed, the cached storage places are dropped. */
    public static void onStorageChanged(Context context, String externalStorageState, String storageState) {
        if (context != null) {
            String external = Environment.getExternalStorageState();
            File dir = context.getExternalFilesDir(null);
            String state = dir != null ? Environment.getExternalStorageState(dir) : null;
            storageInfo = new StorageInfo(external, state);
            if (!android.text.TextUtils.equals(external, externalStorageState)
                    || !android.text.TextUtils.equals(state, storageState)) {
                reviewDir = null;
                bannersDir = null;
                storageChecked = false;
                storageFiles = null;
            }
        }
        storageChangeHandled = false;
    }

    /** Names usable as file names: URL-safe Base64 without padding or line breaks. */
    public static String encodeBase64Trimmed(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static final long WEEK_MS = 604800000L;

    /** Deletes the files of a folder that were not changed for a week. */
    public static void clearOldFiles(File dir) {
        deleteStaleFiles(dir, true);
    }

    /** Deletes the week-old files of a folder; with recursive, those of its subfolders too. */
    public static void deleteStaleFiles(File dir, boolean recursive) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File child : children) {
            if (child.isDirectory()) {
                if (recursive) {
                    deleteStaleFiles(child, true);
                }
            } else if (Math.abs(now - child.lastModified()) >= WEEK_MS && !child.delete()) {
                Log.w(TAG, "cannot delete " + child);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Values loaded from preferences and the server's settings, and state of the screens.

    public static int ads = 2;
    public static int adsPageSize;
    public static CategoryGroup currentAdCategory;
    public static HashMap itemLists;
    public static String pendingVersion;
    public static String updateUrl;
    public static long updatePause;
    public static boolean updatePauseManual;
    public static String updatePauseVersion;
    /** Base URLs of the map tiles ("map_urls"); the built-in ones until the server names others. */
    public static String[] mapUrls = app.resources2.ServerConfig.tileUrls;
    public static boolean mapEnabled = true;
    public static boolean alertShow;
    public static int home;
    public static int flags;
    public static long flags1;
    public static int themeMode = -1;
    public static boolean showLocation;
    public static String careLabel;
    public static String carePhone;
    public static int careFlags;
    public static long cpsId;
    public static long cpsTime;
    public static Duration timeBetweenClicks;
    public static String pushHost;
    public static int pushPort;
    public static int pushReauth;
    public static boolean pushPromptShown;
    public static int batteryLevel = -1;
    public static Object[] serviceIntents;
    public static long scheduledTime;
    public static boolean keepInForeground;
    public static long lastRequestTime;
    public static long lastResponseTime;
    public static long lastSuccessTime;
    public static long lastMarkTime;
    public static long nextRefreshTime;
    public static long noConnectionTime;
    // Polling periods in ms; these values hold until the server's settings give others.
    public static long refreshDelay = 5000L;
    public static long refreshInterval = 30000L;
    public static long retryDelay;
    public static long retryDelayMs = 1000L;
    public static long timerBase;
    public static long timerFallback = 1000L;
    public static long timeLeft;
    public static long timestamp;
    public static int period = -1;
    public static int periodIdle = -1;
    public static int periodBg = -1;
    public static int periodBgPreorder = -1;

    /** The polling periods of the server's settings ("period", "period_idle", "period_bg", "period_bg_pre"). */
    public static void setPeriods(int period, int periodIdle, int periodBg, int periodBgPreorder) {
        AppState.period = period;
        AppState.periodIdle = periodIdle;
        AppState.periodBg = periodBg;
        AppState.periodBgPreorder = periodBgPreorder;
    }

    /** Makes the next status poll go out now. */
    public static void restartUpdates(Context context) {
        nextRefreshTime = 0L;
        scheduledTime = 0L;
    }

    /** Ends the current sync generation; a failed one is retried after the retry delay. */
    public static int syncGeneration;
    public static boolean syncFailed;

    public static void setSyncState(int generation, boolean failed) {
        syncGeneration = generation;
        syncFailed = failed;
        lastResponseTime = SystemClock.elapsedRealtime();
        if (!failed) {
            lastSuccessTime = lastResponseTime;
        }
    }

    /** Asks for a sync with the next poll. */
    public static void syncState() {
        nextRefreshTime = 0L;
        syncCounter++;
    }

    public static int syncCounter;

    public static boolean isOnWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Cell data is reported while the phone permission is granted. */
    public static boolean isCellInfoEnabled(Context context, Object settings) {
        return isPermissionGranted(context, 0);
    }

    /** True while the followed order's paid waiting time runs. */
    public static boolean isPaidWaitActive(Context context) {
        DriverOrder order = getCurrentOrder(context);
        return order != null && order.prepaidWait > 0;
    }

    /** How often the share hint was shown ("attempt_order_share"), and for which order last. */
    public static int shareHintCount;
    public static String shareHintOrder;

    public static void markShareHint(Context context, String orderId) {
        shareHintOrder = orderId;
        shareHintCount++;
        PreferenceStore.edit(context).putInt("attempt_order_share", shareHintCount)
                .putString("id_order_share", orderId).apply();
    }

    // History.
    public static TariffInfo[] historyTariffs;
    public static OrderType[] tariffs;
    /** When the history was last taken (elapsedRealtime). */
    public static long historyTimestamp;
    public static long historyTime;
    public static long historyFailedAt;
    public static Object historyError;
    public static int historyStatus;
    public static boolean historyToggleable;

    /** Takes the history of an answer. */
    public static void updateHistory(TariffInfo[] history) {
        historyTariffs = history;
        historyTimestamp = SystemClock.elapsedRealtime();
    }

    // Map and route.
    public static long cameraLockUntil;
    public static long touchHoldUntil;
    public static long dragHoldUntil;
    public static int pressCount;
    public static int autoZoomCounter;
    public static long lastAutoZoomTime;
    public static long lastZoomRequest;
    public static long zoomAttempts;
    public static long headingHoldMs;
    public static int routeCount;
    public static int routePointCount;
    public static long routeSetTime;
    private static app.model.GeoPoint[] routePoints;

    public static app.model.GeoPoint[] getRoutePoints() {
        return routePoints;
    }

    // Screens' own state kept across their instances.
    public static boolean overlayActive;
    public static long overlayDeadline;
    public static int bannerState;
    public static int flowState;
    public static int mode;
    public static android.util.ArrayMap<String, Long> offerHighlights;
    public static int tipButtonErrors;
    /** How many negative reasons may be checked at once; 0 for no limit. */
    public static int maxNegativeReasons;
    public static ImageItem[] positive;
    public static IncompatibleItem[] negative;
    public static ServiceOption[] addPrices;
    public static String currency;
    public static int currencyDigits;
    public static String amountPrefix;
    public static String amountSuffix;
    public static String unitSuffix;
    public static String unitSuffixPlural;
    public static final HashSet<String> favoriteAddresses = new HashSet<>();
    public static boolean showAllAddresses;

    public static HashSet<String> getFavoriteAddresses() {
        return favoriteAddresses;
    }

    public static boolean getShowAllAddresses() {
        return showAllAddresses;
    }

    /** The tariff of a type, the default type when null, else the first tariff. */
    public static OrderType getOrderType(String type) {
        OrderType[] list = tariffs;
        if (list == null) {
            return null;
        }
        String wanted = type != null ? type : defaultOrderType;
        for (OrderType item : list) {
            if (item != null && wanted != null && wanted.equals(item.type)) {
                return item;
            }
        }
        return list.length > 0 ? list[0] : null;
    }

    /** The order whose confirmation is awaited: the one followed now. */
    public static DriverOrder loadConfirmState(Context context) {
        return getCurrentOrder(context);
    }
    public static Object pendingAction;
    public static Object pendingPrompt;
    public static ReviewHintTask reviewHintTask;

    // Flows between the screens and the background work.
    public static final MutableSharedFlow<Boolean> bonusState = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<Boolean> breakFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    public static final MutableSharedFlow<Boolean> stateFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<Boolean> toggleEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    public static final MutableSharedFlow<City> eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    public static final MutableSharedFlow<Long> longFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    public static final MutableSharedFlow<String> stringFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    public static final MutableSharedFlow<MenuState> pendingMenuState = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final Lazy<MutableSharedFlow<Object>> charFlow =
            LazyKt.lazy(() -> SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST));
    public static final Lazy<MutableSharedFlow<Object>> charFlowLazy = charFlow;
    public static final Lazy<MutableStateFlow<Object>> sharedStateFlow =
            LazyKt.lazy(() -> StateFlowKt.MutableStateFlow(null));
    /** The last known device location (a Location), for the cities screen's location search. */
    public static final MutableStateFlow<Object> rawPreferences = StateFlowKt.MutableStateFlow(null);
    /** The city found for the device's location (a City), once one is. */
    public static final MutableStateFlow<Object> primaryLocationStream = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow<Object> syncedLocationStream = StateFlowKt.MutableStateFlow(null);
    /**
     * The flows that the registration screen follows (RegisterRepository): the phone signed in
     * (LongEmitter), the city of the device's location, and the locale's changes (ValueEmitter,
     * LocaleAppliedJob), after which it starts again from the phone page.
     */
    public static Object sharedClient = longFlow;
    public static Object sharedConfig = kotlinx.coroutines.flow.FlowKt.filterNotNull(primaryLocationStream);
    public static Object sharedOptions = stringFlow;
}
