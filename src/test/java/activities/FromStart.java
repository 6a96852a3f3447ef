package activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.flow.AppState;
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
        AppState.validUntil = 0;
        // A new install: no token kept from an earlier run.
        app.search.PaymentUtils.saveToken(org.robolectric.RuntimeEnvironment.getApplication(), null);
        AppState.clearAccountState(org.robolectric.RuntimeEnvironment.getApplication());
        Tracker.nextCheck = 0;
        Tracker.flushing = false;
        Tracker.sending = false;
        Tracker.started = false;
        return new FromStart(server);
    }

    public void stop() {
        // The process ends, and the screens' timers with it.
        synchronized (app.ui2.TimerState.lock) {
            if (app.ui2.TimerState.timer != null) {
                app.ui2.TimerState.timer.cancel();
                app.ui2.TimerState.timer = null;
            }
        }
        AppState.applyOrders(null, null);
        AppState.lastSuccessTime = 0L;
        Tracker.useServers(System.getProperty("ride.server"));
        server.stop();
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
