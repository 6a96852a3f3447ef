/*
 * Three shared, initially empty ArrayMap caches; ArrayMap is not thread-safe, so callers must
 * coordinate access.
 */
package app.ui2;

import android.util.ArrayMap;

public abstract class LookupTables {
    public static final ArrayMap nameCache = new ArrayMap();
    public static final ArrayMap classCache = new ArrayMap();
    public static final ArrayMap idCache = new ArrayMap();
}
