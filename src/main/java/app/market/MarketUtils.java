package app.market;

import java.util.Collection;

import app.flags.Listing;

/**
 * The running push report session and the flag that asks it to close once its work is done
 * (transport.CleanupRunnable), and the containsAll check of the collection classes.
 */
public final class MarketUtils {
    public static ReportSession session;
    public static boolean closePending;

    private MarketUtils() {
    }

    /**
     * Whether target holds every element of values.
     */
    public static boolean containsAll(final Collection values, final Listing target) {
        for (final Object value : values) {
            if (!target.contains(value)) {
                return false;
            }
        }
        return true;
    }
}
