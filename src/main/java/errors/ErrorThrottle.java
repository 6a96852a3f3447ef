package errors;

import android.os.SystemClock;
import android.util.ArrayMap;

/**
 * Keeps a repeated error from being reported over and over: an error of the same class and
 * message is reported again only once a minute has passed since its last report.
 */
public final class ErrorThrottle {
    public static final long INTERVAL_MS = 60_000L;

    private ErrorThrottle() {
    }

    /**
     * Whether the error is to be reported now; records the time of each report in reported, keyed
     * by the error's class and message.
     */
    public static boolean shouldReport(final Throwable error, final ArrayMap reported) {
        final String key = error.getClass().getName() + ": " + error.getMessage();
        final long now = SystemClock.elapsedRealtime();
        synchronized (reported) {
            final Object last = reported.get(key);
            if (last instanceof Long && now - (Long) last < INTERVAL_MS) {
                return false;
            }
            reported.put(key, now);
            return true;
        }
    }
}
