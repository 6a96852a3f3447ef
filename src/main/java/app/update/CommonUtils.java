/*
 * Static helpers for the update code: building notification actions across Android versions,
 * deleting directory trees, closing resources while ignoring errors, turning the current Cursor
 * row into a map, and rendering any object as indented text for debugging. deleteFile and
 * clearDirectory call each other to remove a tree depth first. dumpObject calls itself for nested
 * values and uses cursorToMap for a Cursor's current row. The constants fix API-level choices
 * once, when the class loads, and GSON is one shared serializer that can handle Bundle values. No
 * method keeps state between calls.
 */
package app.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.ad.ui.CompatHelpers;

import common.CharMapper;

import app.ui4.StaticHelpers;

import app.ui.GeneralHelpers;

import java.io.Closeable;
import java.io.File;
import java.net.Socket;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.market.ArrayUtils;

import update.JsonBundleSerializer;

/**
 * The class is abstract and has only static members, so it is used without instances; unchecked
 * warnings are suppressed because raw HashMap, Map, Set and SparseArray types are used throughout.
 */
@SuppressWarnings("unchecked")
public abstract class CommonUtils {

    /**
     * Being a compile-time true constant, this makes addNotificationAction always take its first
     * branch, building actions with a null icon.
     */
    public static final boolean USE_NEW_ACTION_API = true;

    public static final boolean LOGGING_ENABLED = true;
    public static final boolean CHECKS_ENABLED = true;


    /**
     * API 28 is Android 9 (Pie); the two flags are exact complements and are computed once, when
     * the class loads.
     */
    public static final boolean IS_P_OR_LATER = (Build.VERSION.SDK_INT >= 28);
    public static final boolean IS_BEFORE_P = (Build.VERSION.SDK_INT < 28);

    /** FLAG_IMMUTABLE from API 23 on, where the platform knows it. */
    public static final int PENDING_INTENT_FLAGS = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;

    /**
     * 64 * 1024 * 1024 = 67,108,864 bytes, a value that still fits comfortably in an int.
     */
    public static final int MAX_CACHE_BYTES = 64 * 1024 * 1024;

    /**
     * The Bundle adapter is registered so that Bundle values inside serialized objects go through
     * JsonBundleSerializer instead of Gson's default reflection.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Bundle.class, new JsonBundleSerializer())
            .create();


    /**
     * Adds one text-only action to the builder; semanticAction is applied only on API 28 or later,
     * and a value of 0 means no semantic action is set.
     */
    public static void addNotificationAction(Notification.Builder builder,
                                             String               label,
                                             PendingIntent        intent,
                                             int                  semanticAction) {

        if (USE_NEW_ACTION_API) {
            Notification.Action.Builder actionBuilder =
                    new Notification.Action.Builder(null /*icon*/, label, intent);
            // The API check keeps CompatHelpers.applySemanticAction from running on platforms
            // before 28, and the non-zero test skips the call when the caller asked for none.
            if (IS_P_OR_LATER && (semanticAction != 0))
                CompatHelpers.applySemanticAction(actionBuilder, semanticAction);
            builder.addAction(actionBuilder.build());
        } else
            builder.addAction(
                    new Notification.Action.Builder(0 /*icon*/, label, intent)
                        .build());
    }


    /** Deletes the contents of the directory, stopping at the first entry
      * that cannot be deleted.
      */
    public static void clearDirectory(File dir) {
        try {
            // listFiles returns null for a plain file or an unreadable directory, so calling this
            // on a file does nothing.
            File[] files = dir.listFiles();
            if (files != null) {
                File    currFile;

                for (int i = 0; i < files.length; ++ i) {
                    if ((currFile = files[i]) == null) continue;
                    // deleteFile clears each child before deleting it, so nested directories are
                    // emptied depth first; after the first failure the remaining entries are left
                    // in place, and any exception also ends the loop silently.
                    if (! deleteFile(currFile))
                        break;
                }
            }
        } catch (Throwable th) {}
    }


    /**
     * A null resource is ignored, and errors thrown by close() are swallowed, so the caller never
     * sees a failure.
     */
    public static void closeQuietly(Closeable res) {
        if (res != null) {
            // A Socket is closed unless isClosed() is already true; every other resource is always
            // closed. Errors from close() are ignored.
            if (res instanceof Socket) try {
                final Socket s = (Socket) res;
                if (! s.isClosed())
                    s.close();
            } catch (Throwable _th) {
            } else try {
                res.close();
            } catch (Throwable _th) {}
        }
    }

    /**
     * Closes the given resources in argument order, each through closeQuietly, so a null element
     * or a failing close does not stop the rest.
     */
    public static void closeAllQuietly(Closeable... res) {
        for (final Closeable curr : res)
            closeQuietly(curr);
    }


    /** Iterates over all columns of the current row of the {@link Cursor} and
      * gets each column value according to its actual type.
      */
    public static HashMap cursorToMap(Cursor cursor) {
        // The result stays null when the cursor is null or not positioned on a row, so callers
        // must check for null before reading the map.
        HashMap ret = null;
        if (cursor != null) if (! cursor.isBeforeFirst())
        if (! cursor.isAfterLast()) {
            final String[] colNames = cursor.getColumnNames();
            ret = new HashMap(colNames.length);

            for (int i = 0, len = colNames.length; i < len; ++ i) {
                final String colName = colNames[i];

                // When column names repeat, as with a join, only the first column with that name
                // is stored and the later ones are skipped.
                if (ret.containsKey(colName))
                    continue;

                Object val = null;
                try {
                    // The stored Java type follows the column's SQLite type: INTEGER becomes Long,
                    // FLOAT becomes Double, BLOB becomes byte[], and STRING or any unknown type
                    // becomes String; a NULL column is stored as a null value under its name.
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            break;

                        case Cursor.FIELD_TYPE_INTEGER:
                            val = cursor.getLong(i);
                            break;

                        case Cursor.FIELD_TYPE_FLOAT:
                            val = cursor.getDouble(i);
                            break;

                        case Cursor.FIELD_TYPE_BLOB:
                            val = cursor.getBlob(i);
                            break;

                        case Cursor.FIELD_TYPE_STRING:
                        default:
                            val = cursor.getString(i);
                            break;
                    }
                } catch (Throwable th) {
                    final String msg = "error: " + th;
                    // Tag the warning with the calling class and location
                    final StackTraceElement caller = new Throwable().getStackTrace()[1];
                    final String tag = caller.getClassName();
                    Log.w(tag, new StringBuilder()
                            .append(tag.equals(tag) ? "" : CharMapper.stripPackage(tag) + ".")
                            .append(caller.getMethodName()).append('/').append(caller.getLineNumber())
                            .append(": ").append(msg).toString());
                    // On a read error the column is still put in the map, with null, so the key
                    // set always matches the distinct column names.
                    val = null;
                }
                ret.put(colName, val);
            }
        }
        return ret;
    }


    public static boolean deleteFile(File fileOrDir) {


        // The directory's contents are cleared first because File.delete fails on a non-empty
        // directory; for a plain file this call is a no-op.
        clearDirectory(fileOrDir);


        boolean ret = false;

        try {
            // Deletion is tried twice, and if both tries fail the result is still true when the
            // path no longer exists, so a path that is already gone counts as deleted; any
            // exception leaves the result false.
            if (! fileOrDir.delete()) {
                if (fileOrDir.delete())
                    ret = true;
                else if (! fileOrDir.exists())
                    ret = true;
            } else
                ret = true;
        } catch (Throwable _th) {}

        return ret;
    }


    /**
     * Builds a multi-line description of obj: each container prints a header of kind, class name
     * and size, then its elements on lines indented with newPre, then a closing brace at the
     * prepend indent. For example, a list holding one string gives a "List/... (1):" line, then
     * "{", then newPre + "[0]: String/java.lang.String (1): "a"", then "}".
     */
    public static String dumpObject(String prepend, Object obj) {
        final StringBuilder ret     = new StringBuilder();
        // newPre is the deeper indent passed to every recursive call, so each nesting level adds
        // one more "...." step.
        final String        newPre  = GeneralHelpers.concatTwo(prepend, "....");

        try {
            // A null value anywhere in the structure prints as the word null, so nested nulls
            // never trigger an error.
            if (obj == null)
                ret.append("null");

            else {
                String className = "-";
                try {
                    className = obj.getClass().getName();
                } catch (Throwable th) {}

                if (obj instanceof String) {
                    // Embedded newlines are followed by newPre, so the continuation lines of a
                    // multi-line string line up with the nested content.
                    final String v = (String) obj;
                    ret.append("String/").append(className)
                        .append(" (").append(v.length()).append(')')
                            .append(": \"")
                                .append(v.replace("\n", "\n" + newPre))
                                    .append('"');
                } else {

                    final Object[] objs;

                    // Map is tested first in its own branch, and the order of the checks below
                    // decides which header wins: for example, a String[] is an Object[], so the
                    // column names of a Cursor print as an array.
                    if (! (obj instanceof Map)) {

                        if (obj instanceof SparseArray) {
                            final SparseArray arr = (SparseArray) obj;
                            final int len = arr.size();
                            ret.append("SparseArray/").append(className)
                                    .append(" (").append(len).append("):\n")
                                        .append(prepend).append("{\n");
                            for (int i = 0; i < len; ++ i)
                                ret.append(newPre).append(arr.keyAt(i))
                                    .append(": ").append(dumpObject(newPre, arr.valueAt(i))).append('\n');
                            ret.append(prepend).append('}');

                        } else if (obj instanceof Set) {
                            final Set s = (Set) obj;
                            final int len = s.size(); objs = new Object[len];
                            // The set is copied to an array so that its elements can be numbered
                            // by index; the numbers follow the set's own iteration order.
                            s.toArray(objs);
                            ret.append("Set/").append(className)
                                .append(" (").append(len).append("):\n")
                                    .append(prepend).append("{\n");
                            for (int i = 0; i < len; ++ i)
                                ret.append(newPre).append('[').append(i)
                                    .append("]: ").append(dumpObject(newPre, objs[i])).append('\n');
                            ret.append(prepend).append('}');

                        } else if (obj instanceof List) {
                            final List list = (List) obj;
                            final int len = list.size();
                            ret.append("List/").append(className)
                                .append(" (").append(len).append("):\n")
                                    .append(prepend).append("{\n");
                            for (int i = 0; i < len; ++ i)
                                ret.append(newPre).append('[').append(i)
                                    .append("]: ").append(dumpObject(newPre, list.get(i))).append('\n');
                            ret.append(prepend).append('}');

                        } else if (obj instanceof Cursor) {
                            final Cursor cursor = (Cursor) obj;
                            ret.append("Cursor/").append(className)
                                .append(" (").append(cursor.getCount()).append("):\n")
                                .append(prepend).append("{\n")
                                .append(newPre).append("columns: ").
                                    append(dumpObject(newPre, cursor.getColumnNames()));
                            // A Cursor prints its row count and its column names, and its current
                            // row only when it is on a row; the cursor is read but never moved.
                            final boolean isBeforeFirst  = cursor.isBeforeFirst();
                            final boolean isAfterLast    = cursor.isAfterLast();
                            if (isBeforeFirst)
                                 ret.append('\n').append(newPre).append("Is before first");
                            if (isAfterLast)
                                 ret.append('\n').append(newPre).append("Is after last");
                            if ((! isBeforeFirst) && (! isAfterLast))
                                ret.append('\n').append(newPre).append("current row: ")
                                    .append(dumpObject(newPre, cursorToMap(cursor)));
                            ret.append('\n').append(prepend).append('}');

                        } else if (obj instanceof Object[]) {
                            final Object[] arr = (Object[]) obj;
                            ret.append("array/").append(className)
                                .append(" (").append(arr.length).append("):\n")
                                    .append(prepend).append("{\n");
                            for (int i = 0, len = arr.length; i < len; ++ i)
                                ret.append(newPre).append('[').append(i)
                                    .append("]: ").append(dumpObject(newPre, arr[i])).append('\n');
                            ret.append(prepend).append('}');

                        } else if (obj instanceof ContentValues) {
                            final ContentValues values = (ContentValues) obj;
                            final int len = values.size();
                            ret.append("ContentValues/").append(className)
                                .append(" (").append(len).append("):\n")
                                    .append(prepend).append("{\n");
                            // ContentValues entries print with their keys in brackets, in the
                            // order that valueSet returns them.
                            for (final Map.Entry<String, Object> curr : values.valueSet())
                                ret.append(newPre).append('[').append(curr.getKey())
                                    .append("]: ").append(dumpObject(newPre, curr.getValue())).append('\n');
                            ret.append(prepend).append('}');

                        } else if (obj instanceof Bundle) {
                            final Bundle bundle = (Bundle) obj;
                            final int len = bundle.size();
                            ret.append("Bundle/").append(className)
                                .append(" (").append(len).append("):\n")
                                    .append(prepend).append("{\n");
                            // bundle.get(key) returns each value untyped, so nested Bundles and
                            // collections are dumped again by the recursive call.
                            for (final String key : bundle.keySet())
                                ret.append(newPre).append('[').append(key)
                                    .append("]: ").append(dumpObject(newPre, bundle.get(key))).append('\n');
                            ret.append(prepend).append('}');

                        } else if (obj instanceof Pair) {
                            final Pair pair = (Pair) obj;
                            ret.append("Pair").append(className).append(":\n")
                                .append(prepend).append("{\n")
                                .append(newPre).append(dumpObject(newPre, pair.first))  .append('\n')
                                .append(newPre).append(dumpObject(newPre, pair.second)) .append('\n')
                                .append(prepend).append('}');

                        } else if (obj instanceof Number) {
                            ret.append("Number/").append(className)
                                .append(": ").append(obj);

                        } else if (obj instanceof Boolean) {
                            ret.append("Boolean/").append(className)
                                .append(": ").append(obj);

                        } else if (obj instanceof boolean[]) {
                            ret.append("boolean[]: ");
                            final StringBuilder joined = new StringBuilder();
                            boolean first = true;
                            for (final boolean v : (boolean[]) obj) {
                                if (first) first = false; else joined.append(',');
                                joined.append(v);
                            }
                            ret.append(joined.toString());
                        } else if (obj instanceof byte[]) {
                            ret.append("byte[]: ");
                            final StringBuilder joined = new StringBuilder();
                            boolean first = true;
                            for (final byte v : (byte[]) obj) {
                                if (first) first = false; else joined.append(',');
                                // Masking with 0xff prints each byte unsigned, so a byte of -1
                                // appears as 255.
                                joined.append(v & 0xff);
                            }
                            ret.append(joined.toString());
                        } else if (obj instanceof char[]) {
                            ret.append("char[]: ");
                            final StringBuilder joined = new StringBuilder();
                            boolean first = true;
                            for (final char v : (char[]) obj) {
                                if (first) first = false; else joined.append(',');
                                joined.append(v);
                            }
                            ret.append(joined.toString());
                        } else if (obj instanceof double[]) {
                            ret.append("double[]: ");
                            final StringBuilder joined = new StringBuilder();
                            boolean first = true;
                            for (final double v : (double[]) obj) {
                                if (first) first = false; else joined.append(',');
                                joined.append(v);
                            }
                            ret.append(joined.toString());
                        } else if (obj instanceof float[]) {
                            // float, int, long and short arrays are joined by ArrayUtils, each
                            // wrapped in a one-element outer array and joined with a comma
                            // separator.
                            ret.append("float[]: ").append(ArrayUtils.joinFloats(Character.valueOf(','), new float[][]{(float[]) obj}));
                        } else if (obj instanceof int[]) {
                            ret.append("int[]: ").append(ArrayUtils.joinInts(Character.valueOf(','), new int[][]{(int[]) obj}));
                        } else if (obj instanceof long[]) {
                            ret.append("long[]: ").append(ArrayUtils.joinLongs(Character.valueOf(','), new long[][]{(long[]) obj}));
                        } else if (obj instanceof short[]) {
                            ret.append("short[]: ").append(ArrayUtils.joinShorts(Character.valueOf(','), new short[][]{(short[]) obj}));

                        } else
                            ret.append(className).append(": ").append(obj);

                    } else { // Map

                        final Map    map = (Map) obj;
                        final Set<Map.Entry> entries = map.entrySet();
                        final int len = entries.size();
                        ret.append("Map/").append(className).append(" (").
                            append(len).append("):\n")
                                .append(prepend).append("{\n");
                        // Map keys are printed with toString and are not dumped recursively; only
                        // the values are.
                        for (final Map.Entry entry : entries)
                            ret.append(newPre).append(entry.getKey()).append(": ")
                                .append(dumpObject(newPre, entry.getValue()))
                                .append('\n');

                        ret.append(prepend).append('}');
                    }
                }
            }
        } catch (Throwable th) {
            // An exception while dumping is appended after any output that was already built, so
            // the result shows how far the dump got.
            ret.append("dump exception: ").append(th);
        }
        return ret.toString();
    }


    /**
     * Throws InvalidParameterException when the string is null or empty, with a message that names
     * the parameter; a string of only spaces passes.
     */
    public static void requireNotEmpty(String string, String paramName) {
        if (TextUtils.isEmpty(string))
            throw new InvalidParameterException(StaticHelpers.concat3("\"", paramName, "\" is null or empty"));
    }
}
