package app.tiles;

import java.io.File;

import app.cache.TileCacheManager;

/** Background thread that trims the tile cache down to a target size. */
public final class TileWriterCutCacheThread extends Thread {
    public final File cacheDir;
    public final long maxCacheSize;

    public TileWriterCutCacheThread(File cacheDir, long maxCacheSize) {
        super("tile-writer-cut-cache");
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
    }

    @Override
    public void run() {
        // Trims only while currentSize is -1; any other value makes run do nothing.
        if (TileCacheManager.currentSize == -1) {
            TileCacheManager.trimToSize(cacheDir, maxCacheSize);
        }
    }
}
