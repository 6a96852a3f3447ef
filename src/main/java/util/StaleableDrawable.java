package util;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;

import app.ui2.Cacheable;
import app.ui2.PlaceholderDrawable;

/**
 * Stands in the image cache for an image that failed to load, so that the failure is not retried
 * at once. After a minute it counts as stale and the next request loads the image again.
 */
public final class StaleableDrawable extends BitmapDrawable implements Cacheable, PlaceholderDrawable {
    public static final long STALE_AFTER_MS = 60000L;

    private final long createdAt = SystemClock.elapsedRealtime();

    @SuppressWarnings("deprecation")
    public StaleableDrawable() {
        super();
    }

    public boolean isStale() {
        return SystemClock.elapsedRealtime() - createdAt >= STALE_AFTER_MS;
    }

    /** Cacheable: a stale entry may be loaded again. */
    @Override
    public boolean isReady() {
        return isStale();
    }
}
