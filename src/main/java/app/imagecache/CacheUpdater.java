package app.imagecache;

/** Changes the entries of an image cache in one step. */
public interface CacheUpdater {
    void updateCache(CacheMap cacheMap);
}
