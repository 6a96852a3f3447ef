package activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.flow.AppState;
import app.search.PreferenceStore;
import app.search.Tracker;
import app.ui2.TimerState;
import rideserver.RideServer;

/**
 * The program as a user starts it, against the ride server's stand-in on a free port: start() runs
 * the server and points the app at it, mainScreen() starts LauncherActivity and the main screen it
 * opens, stop() ends both.
 */
public final class FromStart {
    public final RideServer server;
    /** The screens started, ended with the run so that their timers stop. */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** The main screen's controller: stopped and started as a screen over it or the home button does. */
    public ActivityController<MainActivity> main;

    private FromStart(RideServer server) {
        this.server = server;
    }

    /** A new stand-in, the app pointed at it, and a new process's session state and device key store. */
    public static FromStart start() throws Exception {
        devicekeystore.DeviceKeyStore.install();
        // A new process holds no screens: ones that earlier runs left would be recreated.
        java.lang.reflect.Field screens = AppState.class.getDeclaredField("activities");
        screens.setAccessible(true);
        ((java.util.List<?>) screens.get(null)).clear();
        RideServer server = new RideServer(0);
        server.start();
        Tracker.useServers(server.baseUrl());
        newProcess();
        // The preferences of this run's application, even for the timers of an earlier run's screens.
        PreferenceStore.prefs = PreferenceStore.openPrefs(RuntimeEnvironment.getApplication());
        return new FromStart(server);
    }

    /** The stand-in stopped, and the app's session state left as a new process finds it. */
    public void stop() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        AppState.applyOrders(null, null);
        // The run's token and account state go with its install.
        app.search.PaymentUtils.saveToken(RuntimeEnvironment.getApplication(), null);
        AppState.clearAccountState(RuntimeEnvironment.getApplication());
        Tracker.useServers(System.getProperty("ride.server"));
        server.stop();
        newProcess();
    }

    /** The state of a new process: no session, not logged in, hello due, no preferences cached. */
    private static void newProcess() {
        // No timer of an earlier test's screens runs on: their polls would log in to this server.
        if (TimerState.timer != null) {
            TimerState.timer.cancel();
            TimerState.timer = null;
        }
        PreferenceStore.prefs = null;
        AppState.validUntil = 0;
        AppState.loggedIn = false;
        // The login reply's tariffs and extra options, which a new process reads from preferences.
        AppState.tariffs = null;
        AppState.addPrices = null;
        AppState.setPhone(0);
        AppState.selectedCity = null;
        // No location asked for yet, and no city located.
        AppState.locationState = 0;
        AppState.primaryLocationStream.setValue(null);
        AppState.ignoreOrder = null;
        Tracker.token = null;
        Tracker.encodedToken = null;
        Tracker.nextCheck = 0;
        Tracker.flushing = false;
        Tracker.sending = false;
        Tracker.started = false;
        // The sync times of the run's status answers, on a clock that the next run starts anew.
        AppState.lastSuccessTime = 0;
        AppState.lastResponseTime = 0;
        AppState.nextRefreshTime = 0;
        // No chats, rooms or messages typed.
        AppState.deleteSessionData();
        AppState.messageHistories.clear();
        AppState.messageList = null;
    }

    /** Idles the main looper while the server answers, until done holds (10 s at most). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * LauncherActivity, then the main screen that it opens, once the app has its session and the
     * price load that the main screen's first layout starts has been answered.
     */
    public MainActivity mainScreen() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        screens.add(screen);
        this.main = screen;
        MainActivity main = screen.get();
        waitUntil(() -> main.mapController.loadStep == 0 && AppState.validUntil > 0);
        return main;
    }

    /** A screen set up with the intent that opened it, ended with the run. */
    public <T extends android.app.Activity> ActivityController<T> open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }
}
