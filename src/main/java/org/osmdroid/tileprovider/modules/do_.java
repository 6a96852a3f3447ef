package org.osmdroid.tileprovider.modules;

import android.content.Context;

import app.tiles.NetworkState;
import app.tiles.PriorityThreadFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import tileprovider.RecomposeLambda;
import tiles.TileBitmap;
import tiles.TileIndex;
import tilesource.TileSource;

/**
 * The app's own base of its map tile providers (app.tiles' FileSystemTileProvider and
 * TileDownloaderProvider extend it), under the shrunk name that its callers use: the queue of tile
 * requests that its loaders (app.tiles.TileLoader) work off, and the tile cache folder (f, which
 * TileCacheManager reads).
 */
public abstract class do_ {

    /**
     * The state that a tile which could be loaded again gets when there is no network to do so: it
     * stands as final (up to date), so that no provider is asked for it again.
     */
    public static final int i = TileBitmap.UP_TO_DATE;

    /** The requests that a loader is working on, by tile. */
    public final HashMap<TileIndex, RecomposeLambda> a = new HashMap<>();
    /** The requests that wait, the newest last (a loader takes the newest first). */
    public final ArrayList<RecomposeLambda> b = new ArrayList<>();
    /** The lock of a and b. */
    public final Object c = new Object();
    public final Context d;
    public final NetworkState e;
    /** Runs the loaders, threads of them at once. */
    public final ExecutorService executor;

    protected do_(Context context, NetworkState networkState, int threads) {
        this.d = context;
        this.e = networkState;
        this.executor = Executors.newFixedThreadPool(threads, new PriorityThreadFactory(null));
    }

    /** Whether this provider loads over the network. */
    public abstract boolean g();

    /** The provider's name. */
    public abstract String d();

    /** A new loader, which takes the waiting requests until none is left. */
    public abstract Runnable e();

    /** The highest zoom level that this provider serves. */
    public abstract int b();

    /** The tile size of its source, as a power of two. */
    public abstract int c();

    /** Sets the source that the tiles come from. */
    public abstract void j(TileSource tileSource);

    /** Queues the request and starts a loader for it. */
    public void h(RecomposeLambda request) {
        synchronized (c) {
            b.add(request);
        }
        try {
            executor.execute(e());
        } catch (RejectedExecutionException ignored) {
            // shut down: the request stays queued
        }
    }

    /** Takes the tile off the waiting and working requests. */
    public void i(TileIndex tile) {
        synchronized (c) {
            b.removeIf(request -> request.tile.equals(tile));
            a.remove(tile);
        }
    }

    /** Drops every waiting and working request (a loader that can't go on calls it). */
    public void a() {
        synchronized (c) {
            b.clear();
            a.clear();
        }
    }

    /** The folder of the cached map tiles, below the app's cache; null when there is no cache folder. */
    public static File f(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return cache != null ? new File(cache, "tiles") : null;
    }
}
