package activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.flow.AppState;
import app.search.PreferenceStore;
import app.search.Tracker;
import rideserver.RideServer;

/**
 * The program as a user starts it, against the ride server's stand-in on a free port: start() runs
 * the server and points the app at it, mainScreen() starts LauncherActivity and the main screen it
 * opens, stop() ends both.
 */
public final class FromStart {
    public final RideServer server;

    private FromStart(RideServer server) {
        this.server = server;
    }

    /** A new stand-in, the app pointed at it, and the session state of a new process. */
    public static FromStart start() throws Exception {
        RideServer server = new RideServer(0);
        server.start();
        Tracker.useServers(server.baseUrl());
        newProcess();
        return new FromStart(server);
    }

    /** The stand-in stopped, and the app's session state left as a new process finds it. */
    public void stop() {
        AppState.applyOrders(null, null);
        Tracker.useServers(System.getProperty("ride.server"));
        server.stop();
        newProcess();
    }

    /** The state of a new process: no session, not logged in, hello due, no preferences cached. */
    private static void newProcess() {
        PreferenceStore.prefs = null;
        AppState.validUntil = 0;
        AppState.loggedIn = false;
        Tracker.token = null;
        Tracker.encodedToken = null;
        Tracker.nextCheck = 0;
        Tracker.flushing = false;
        Tracker.sending = false;
        Tracker.started = false;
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        waitUntil(() -> main.mapController.loadStep == 0 && AppState.validUntil > 0);
        return main;
    }
}
