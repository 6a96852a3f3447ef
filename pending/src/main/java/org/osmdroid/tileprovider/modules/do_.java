package org.osmdroid.tileprovider.modules;

import android.content.Context;

import java.io.File;

/**
 * The app's own base of its map tile providers (app.tiles' FileSystemTileProvider and
 * TileDownloaderProvider extend it), under the shrunk name that its callers use. Only the tile
 * cache folder (f) is written here: it is all that the start reaches (TileCacheManager); the
 * providers' queue and loader members come with the map's tile providers.
 */
public abstract class do_ {

    /** The folder of the cached map tiles, below the app's cache; null when there is no cache folder. */
    public static File f(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return cache != null ? new File(cache, "tiles") : null;
    }
}
