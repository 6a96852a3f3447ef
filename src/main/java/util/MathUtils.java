package util;

import android.util.Log;

/**
 * Small helpers of the logging and map code: console logging, the tag of a queued log record, and
 * rounding of zoom levels and pixel sizes.
 */
public abstract class MathUtils {
    public static void error(final String tag, final String message) {
        Log.e(tag, message);
    }

    public static void info(final String tag, final String message) {
        Log.i(tag, message);
    }

    /**
     * The tag of a log record, with the process and thread it came from: "tag(pid:tid)".
     */
    public static String formatTag(final int pid, final int tid, final String tag) {
        return tag + "(" + pid + ":" + tid + ")";
    }

    /**
     * The whole zoom level nearest to a fractional one.
     */
    public static int zoomForLatitude(final double zoom) {
        return (int) Math.round(zoom);
    }

    public static int roundToInt(final float value) {
        return Math.round(value);
    }
}
