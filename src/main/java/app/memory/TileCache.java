package app.memory;

import app.tilecore.TileMemoryCache;

import tiles.TileBitmap;
import tiles.TileIndex;

/** The loaded tiles held in memory; callers lock on it while they change it. */
public final class TileCache {
    public final TileMemoryCache memoryCache;

    public TileCache(int capacity) {
        memoryCache = new TileMemoryCache(capacity);
    }

    public synchronized TileBitmap get(TileIndex tile) {
        return memoryCache.get(tile);
    }
}
