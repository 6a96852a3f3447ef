package app.imagecache;

import java.util.LinkedHashMap;

/** The image cache's entries by key, in the order they came. */
public final class CacheMap extends LinkedHashMap<CacheKey, CacheEntry> {
}
