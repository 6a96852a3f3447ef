package tileprovider;

import android.content.Context;

import app.tiles.NetworkState;
import tilesource.TileSource;

/**
 * The base of the tile providers that keep downloaded tiles on disk. A subclass gives the cache
 * limits: once the cache grows past getMaxBytes it is trimmed down to getMinBytes.
 */
public abstract class CachedTileProvider {
    public final Context context;
    public final NetworkState networkState;
    public final TileSource tileSource;
    public final int threads;

    public CachedTileProvider(Context context, NetworkState networkState, TileSource tileSource, int threads) {
        this.context = context;
        this.networkState = networkState;
        this.tileSource = tileSource;
        this.threads = threads;
    }

    public abstract long getMaxBytes();

    public abstract long getMinBytes();
}
