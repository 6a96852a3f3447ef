package util;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;

/**
 * Stands in the image cache for an image that failed to load, so that the failure is not retried
 * at once. After a minute it counts as stale and the next request loads the image again.
 */
public final class StaleableDrawable extends BitmapDrawable {
    public static final long STALE_AFTER_MS = 60000L;

    private final long createdAt = SystemClock.elapsedRealtime();

    @SuppressWarnings("deprecation")
    public StaleableDrawable() {
        super();
    }

    public boolean isStale() {
        return SystemClock.elapsedRealtime() - createdAt >= STALE_AFTER_MS;
    }
}
