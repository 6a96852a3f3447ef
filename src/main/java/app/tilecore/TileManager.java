package app.tilecore;

import android.os.Handler;

import app.memory.TileCache;

import java.util.HashMap;
import java.util.List;

import org.osmdroid.tileprovider.modules.do_;

import tileprovider.CacheCallback;
import tileprovider.RecomposeLambda;
import tiles.TileIndex;

/**
 * Hands each tile request to its providers in turn (the disk cache, then the downloader), keeps
 * the tiles that come in in its cache and tells its handler (message 0, the tile) of each.
 */
public class TileManager implements CacheCallback {
    public final List<do_> providers;
    public final HashMap<TileIndex, RecomposeLambda> pendingRequests = new HashMap<>();
    /** The index in providers of the provider that each pending request is at. */
    public final HashMap<RecomposeLambda, Integer> stages = new HashMap<>();
    public final TileCache cache;
    public Handler handler;

    public TileManager(List<do_> providers, TileCache cache, Handler handler) {
        this.providers = providers;
        this.cache = cache;
        this.handler = handler;
    }

    /** The next provider for the request, or null when none is left. */
    public do_ selectProvider(RecomposeLambda request) {
        synchronized (pendingRequests) {
            Integer stage = stages.get(request);
            int next = stage == null ? 0 : stage + 1;
            if (next >= providers.size()) {
                stages.remove(request);
                return null;
            }
            stages.put(request, next);
            return providers.get(next);
        }
    }

    /** The provider failed the request: the next one is asked, or the request is dropped. */
    public void failRequest(RecomposeLambda request) {
        do_ next = selectProvider(request);
        if (next != null) {
            next.h(request);
            return;
        }
        synchronized (pendingRequests) {
            pendingRequests.remove(request.tile);
        }
    }

    @Override
    public void clear() {
        synchronized (pendingRequests) {
            pendingRequests.clear();
            stages.clear();
        }
    }
}
