/*
 * Tile source that builds tile URL strings and runs a time-based block shared by all instances.
 * buildTileUrl joins the base URL, an optional suffix, the zoom, the tile's z/x/y and the
 * extension. checkBlocked lets category 2 through only when no block is active, and each call with
 * another category starts or extends a 10-second block.
 */
package app.ui2;

import android.os.SystemClock;
import android.util.SparseArray;

import app.flow.AppState;

import crash.ChecksumResult;

import tileprovider.CacheCallback;
import tileprovider.RecomposeLambda;
import tiles.TileIndex;

import tilesource.AbstractTileSource;

public class TileUrlBuilder extends AbstractTileSource {
    public final int[] zoomLevels;
    public final String suffix;

    public final SparseArray cache;

    public static final StringBuilder keyBuilder = new StringBuilder();

    public static volatile long blockedUntil;
    public static int[] tileHeights;
    public static int[] tileWidths;

    @Override
    public final String buildTileUrl(int zoom, String baseUrl, TileIndex tile) {
        // One static StringBuilder serves every instance, so URL building is serialized on it.
        // Example: base B, suffix s, zoom 3, tile 3/4/5 and extension png give Bs-3/3/4/5.png;
        // with no suffix the result is B3/3/4/5.png.
        synchronized (keyBuilder) {
            keyBuilder.setLength(0);
            keyBuilder.append(baseUrl);
            String suffix = this.suffix;
            if (suffix != null) {
                keyBuilder.append(suffix).append('-');
            }
            keyBuilder.append(zoom)
                    .append('/')
                    .append(tile.z)
                    .append('/')
                    .append(tile.x)
                    .append('/')
                    .append(tile.y).append('.').append(this.extension);
            return keyBuilder.toString();
        }
    }

    @Override
    public final int[] getRetryCounts() {
        // Returns the constructor's array itself, not a copy.
        return this.zoomLevels;
    }

    public final boolean checkBlocked(RecomposeLambda state, int category) {
        // Category 2 gets false while a block lasts. Once the block has expired, it is cleared,
        // ChecksumResult is reset, the state's callback is cleared and true is returned. Example:
        // another category at 50,000 ms blocks until 60,000; category 2 then gets false at 55,000
        // and true at 61,000.
        if (category == 2) {
            long until = blockedUntil;
            if (until > 0L) {
                if (SystemClock.elapsedRealtime() < until) {
                    return false;
                }
                blockedUntil = 0L;
                ChecksumResult.reset();
                ((CacheCallback) state.callback).clear();
            }
            return true;
        }
        // Reset and clear only when starting a fresh block; a call during an active block just
        // moves its end to 10 s from now.
        if (blockedUntil == 0L) {
            ChecksumResult.reset();
            ((CacheCallback) state.callback).clear();
        }
        blockedUntil = SystemClock.elapsedRealtime() + 10000L;
        return false;
    }

    public TileUrlBuilder(int tileSize, int[] zoomLevels, String suffix) {
        super(tileSize, AppState.mapUrls);
        this.zoomLevels = zoomLevels;
        this.suffix = suffix;
        this.cache = new SparseArray();
    }
}
