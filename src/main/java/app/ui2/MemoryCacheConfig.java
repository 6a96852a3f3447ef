/*
 * Cached tile provider whose size limits scale with the static unit multiplier: with unit 1 the
 * maximum is 100 MiB and the minimum 50 MiB.
 */
package app.ui2;

import android.content.Context;

import app.tiles.NetworkState;

import tileprovider.CachedTileProvider;

import tilesource.TileSource;

public final class MemoryCacheConfig extends CachedTileProvider {
    /**
     * Shared by all instances, so changing it rescales both limits at once; for example, 2 gives
     * 200 MiB and 100 MiB.
     */
    public static long unit = 1L;
    public static final int flags = 0;

    @Override
    public final long getMaxBytes() {
        return unit * 104857600L;
    }

    @Override
    public final long getMinBytes() {
        return unit * 52428800L;
    }

    public MemoryCacheConfig(Context paramContext, NetworkState paramNetworkState, TileSource paramTileSource, int paramInt) {
        super(paramContext, paramNetworkState, paramTileSource, paramInt);
    }
}
