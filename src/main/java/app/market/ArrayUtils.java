package app.market;

import android.location.Location;

import app.mapview.MapProjection;
import app.mapview.MapView;
import app.search.PaymentMethod;
import app.ui2.ClusterManager;
import collections.ArrayIndexSetter;
import geo.GeoPoint;
import geometry.LatLonPair;
import predicate.BoundPredicate;
import sinks.ValueSink;
import util.predicate.SerializablePredicate;

import java.text.Collator;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Static helpers shared across the app: arrays and collections, files, coroutine launching, error
 * reporting, route layers and text builders. The suspend helpers are in util.ArrayUtils.
 */
public final class ArrayUtils {

    /** Set once the client service has been stopped by ServiceCleanupTask. */
    public static boolean serviceStopped;

    private ArrayUtils() {
    }

    // ---- coroutines

    /**
     * Starts block in scope. start is the CoroutineStart ordinal (0 DEFAULT, 1 LAZY, 2 ATOMIC,
     * 3 UNDISPATCHED). In defaults, bit 0 means no context was given and bit 1 no start.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaults) {
        CoroutineContext ctx = (defaults & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart mode = (defaults & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, ctx, mode, block);
    }

    /** launch with an error handler or dispatcher as context. */
    public static Job launchWith(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaults) {
        return launch(scope, context, start, block, defaults);
    }

    // ---- durations (kotlin.time.Duration values as their raw long)

    public static long intToDuration(int value, DurationUnit unit) {
        return DurationKt.toDuration(value, unit);
    }

    public static long longToDuration(long value, DurationUnit unit) {
        return DurationKt.toDuration(value, unit);
    }

    /**
     * Parses an ISO-8601 duration such as "PT1M30S" or "P1DT2H". Throws IllegalArgumentException
     * when the text is not one.
     */
    public static long parseIsoDuration(String text) {
        java.time.Duration parsed;
        try {
            parsed = java.time.Duration.parse(text);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        long seconds = parsed.getSeconds();
        // Nanoseconds fit a long for about 292 years; longer durations keep whole seconds.
        if (Math.abs(seconds) < 9_000_000_000L) {
            return DurationKt.toDuration(seconds * 1_000_000_000L + parsed.getNano(), DurationUnit.NANOSECONDS);
        }
        return DurationKt.toDuration(seconds, DurationUnit.SECONDS);
    }

    // ---- arrays

    public static Iterator iterate(Object[] array) {
        return ArrayIteratorKt.iterator(array);
    }

    public static int indexOf(char[] array, char value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) return i;
        }
        return -1;
    }

    public static int indexOfChar(char[] array, char value) {
        return indexOf(array, value);
    }

    public static int indexOfInt(int[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) return i;
        }
        return -1;
    }

    /** array must be sorted ascending; a negative result means value is absent. */
    public static int binarySearchChar(char[] array, char value) {
        return Arrays.binarySearch(array, value);
    }

    public static int lastIndex(Object[] array) {
        return array.length - 1;
    }

    public static void sort(Object[] array, Comparator comparator) {
        if (array.length > 1) Arrays.sort(array, comparator);
    }

    public static byte[] copy(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    /** The parts joined by single spaces, null parts left out. */
    public static String normalize(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part == null) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(part);
        }
        return sb.toString();
    }

    public static String joinInts(Character separator, int[][] arrays) {
        StringBuilder sb = new StringBuilder();
        for (int[] array : arrays) {
            for (int v : array) {
                if (sb.length() > 0) sb.append(separator);
                sb.append(v);
            }
        }
        return sb.toString();
    }

    public static String joinLongs(Character separator, long[][] arrays) {
        StringBuilder sb = new StringBuilder();
        for (long[] array : arrays) {
            for (long v : array) {
                if (sb.length() > 0) sb.append(separator);
                sb.append(v);
            }
        }
        return sb.toString();
    }

    public static String joinFloats(Character separator, float[][] arrays) {
        StringBuilder sb = new StringBuilder();
        for (float[] array : arrays) {
            for (float v : array) {
                if (sb.length() > 0) sb.append(separator);
                sb.append(v);
            }
        }
        return sb.toString();
    }

    public static String joinShorts(Character separator, short[][] arrays) {
        StringBuilder sb = new StringBuilder();
        for (short[] array : arrays) {
            for (short v : array) {
                if (sb.length() > 0) sb.append(separator);
                sb.append(v);
            }
        }
        return sb.toString();
    }

    // ---- iterables (the Listing operations of the collection classes)

    public static boolean containsAllOf(Iterable source, Object values) {
        for (Object value : (Iterable) values) {
            if (!contains(source, value)) return false;
        }
        return true;
    }

    public static boolean containsAnyOf(Iterable source, Object values) {
        for (Object value : (Iterable) values) {
            if (contains(source, value)) return true;
        }
        return false;
    }

    private static boolean contains(Iterable source, Object value) {
        if (source instanceof Collection) return ((Collection) source).contains(value);
        for (Object item : source) {
            if (item == null ? value == null : item.equals(value)) return true;
        }
        return false;
    }

    /** True when any element is accepted. */
    public static boolean satisfies(Iterable source, SerializablePredicate predicate) {
        for (Object item : source) {
            if (predicate.accept(item)) return true;
        }
        return false;
    }

    /** True when any element is accepted. */
    public static boolean satisfiesBound(Iterable source, BoundPredicate predicate) {
        for (Object item : source) {
            if (predicate.accept(item)) return true;
        }
        return false;
    }

    public static void forEachValue(Iterable source, ValueSink action) {
        for (Object item : source) {
            action.consume(item);
        }
    }

    /** Each element with its position, in iteration order. */
    public static void forEachIndexed(Iterable source, ArrayIndexSetter setter) {
        int index = 0;
        for (Object item : source) {
            setter.set(index++, item);
        }
    }

    public static void copyTo(Iterable source, ArrayIndexSetter setter) {
        forEachIndexed(source, setter);
    }

    /** Adds every element of source to target, a Collection. */
    public static void addAllTo(Iterable source, Object target) {
        Collection collection = (Collection) target;
        for (Object item : source) {
            collection.add(item);
        }
    }

    public static void addAll(Iterable source, Collection target) {
        addAllTo(source, target);
    }

    // ---- text

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startMessage(String start) {
        return new StringBuilder(start);
    }

    /** Orders two names by their collation keys. */
    public static int compareCollated(Collator collator, String name, String name2) {
        return collator.compare(name, name2);
    }

    /**
     * Called with the first index at which two names differ. Where both have a number there, the
     * numbers decide, so "House 9" comes before "House 10"; otherwise the collator does.
     */
    public static int compareDiffering(Collator collator, String name, int length, char char1, String name2, int length2, char char2, int index) {
        if (Character.isDigit(char1) && Character.isDigit(char2)) {
            int start = index;
            while (start > 0 && Character.isDigit(name.charAt(start - 1))) start--;
            int end1 = index;
            while (end1 < length && Character.isDigit(name.charAt(end1))) end1++;
            int end2 = index;
            while (end2 < length2 && Character.isDigit(name2.charAt(end2))) end2++;
            // Longer digit runs are larger numbers; runs of equal length compare digit by digit.
            int digits1 = end1 - start;
            int digits2 = end2 - start;
            if (digits1 != digits2) return digits1 < digits2 ? -1 : 1;
            return char1 < char2 ? -1 : 1;
        }
        return collator.compare(name, name2);
    }

    // ---- errors

    /**
     * True the first time an error of this kind and origin is seen by this map, so a failure that
     * repeats on every frame is reported once.
     */
    public static boolean shouldReport(Throwable error, Map seen) {
        StackTraceElement[] trace = error.getStackTrace();
        String key = error.getClass().getName() + (trace.length > 0 ? "@" + trace[0] : "");
        synchronized (seen) {
            if (seen.containsKey(key)) return false;
            seen.put(key, Boolean.TRUE);
            return true;
        }
    }

    public static boolean shouldLog(Throwable error, Map seen) {
        return shouldReport(error, seen);
    }

    public static boolean matches(Throwable error, Map seen) {
        return shouldReport(error, seen);
    }

    // ---- files

    public static boolean deleteFile(java.io.File file) {
        return file != null && file.delete();
    }

    public static void deleteQuietly(java.io.File file) {
        try {
            deleteFile(file);
        } catch (SecurityException ignored) {
        }
    }

    /** Deletes a file whose content failed its check. */
    public static void deleteCorrupt(java.io.File file) {
        deleteQuietly(file);
    }

    public static boolean deleteRecursively(java.io.File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }

    /** Deletes what dir holds and keeps dir itself. */
    public static void clearDirectory(java.io.File dir) {
        java.io.File[] children = dir.listFiles();
        if (children == null) return;
        for (java.io.File child : children) {
            deleteRecursively(child);
        }
    }

    // ---- payment method rows

    /**
     * The row type of a payment method: 1 when its status asks for an action or shows a note,
     * 2 for a saved card, 3 for the card method with no card yet (the add-card row), else 0.
     */
    public static int itemType(PaymentMethod item, int selectedId) {
        if (item == null) return 0;
        if (item.statusCode > 1) return 1;
        if (item.details != null && item.details.itemId != null && item.details.itemId.length() != 0) return 2;
        return item.id == 4 ? 3 : 0;
    }

    // ---- map

    /**
     * Initial bearing in radians from the first point to the second, both in degrees.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double deltaLambda = Math.toRadians(lng2 - lng1);
        double y = Math.sin(deltaLambda) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(deltaLambda);
        return Math.atan2(y, x);
    }

    /**
     * The latitude shift (in E6 units) that puts a point at the middle of the map area left
     * visible above a bottom panel of panelHeight pixels: negative, so the map centre goes south.
     */
    public static int verticalOffset(MapView mapView, int panelHeight) {
        MapProjection projection = mapView.getProjection();
        int top = projection.toPoint(0f, 0f).latitudeE6;
        int shifted = projection.toPoint(0f, panelHeight / 2f).latitudeE6;
        return shifted - top;
    }

    public static int computeOffset(MapView map, int panelHeight) {
        return verticalOffset(map, panelHeight);
    }

    /** Replaces the points of a route layer with route, or empties the layer when route is. */
    public static void fillCluster(GeoPoint[] route, ClusterManager layer) {
        if (layer == null) return;
        if (route == null || route.length == 0) {
            clearCluster(layer);
            return;
        }
        ArrayList points = layer.points;
        points.clear();
        layer.projectedPoints.clear();
        layer.drawnUpTo = 0;
        for (GeoPoint point : route) {
            if (point == null) continue;
            points.add(new LatLonPair(point.getLatitude(), point.getLongitude()));
            layer.projectedPoints.add(new LatLonPair());
        }
        Location location = layer.lastLocation;
        if (location == null) {
            layer.nearestIndex = 0;
        } else {
            layer.updateNearest(layer.tempCount, location);
        }
    }

    public static void clearCluster(ClusterManager layer) {
        if (layer != null && !layer.points.isEmpty()) {
            layer.reset();
        }
    }

    /**
     * The ad screen (AdActivity, through AdComposable): AdScreen's body over the screen state and
     * the activity, in a restartable group whose restart is ContentLambda's variant 0. Arguments:
     * the dark theme, the full-size image request (ad id, name, url), the tapped image, back, and
     * the top bar's menu action.
     */
    public static void SettingsScreen(app.ad.ui.SettingsScreenState state, boolean darkTheme, app.ui.ThemedBaseActivity activity,
            kotlin.jvm.functions.Function3 onLoadImage, kotlin.jvm.functions.Function1 onImageClick, kotlin.jvm.functions.Function0 onBack,
            Function2 onAction, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(-1155204745);
        new app.ad.ui.AdScreen(state, darkTheme, activity, onLoadImage, onBack, onAction, onImageClick).invoke(group, Integer.valueOf(0));
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.ad.ui.ContentLambda(state, darkTheme, activity, onLoadImage, onImageClick, onBack, onAction, changed, defaults));
        }
    }
}
