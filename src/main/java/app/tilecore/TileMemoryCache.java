package app.tilecore;

import java.util.LinkedHashMap;
import java.util.Map;

import tiles.TileBitmap;
import tiles.TileIndex;

/** The newest capacity tiles, the least recently used one dropped first. */
public final class TileMemoryCache extends LinkedHashMap<TileIndex, TileBitmap> {
    public final int capacity;

    public TileMemoryCache(int capacity) {
        super(capacity + 2, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<TileIndex, TileBitmap> eldest) {
        return size() > capacity;
    }
}
