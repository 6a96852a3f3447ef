/*
 * Worker loop shared by both tile providers. Under the provider's lock it claims the newest queued
 * request whose tile is not already active, then loads it through the subclass's loadTile. A final
 * result goes into the owner's memory cache and the owner's handler is notified. A null result is
 * reported through failRequest. A retryable result is cached when nothing better is there, and the
 * request is then passed to the next provider the owner selects. Each provider's thread count and
 * queue live in the superclass.
 */
package app.tiles;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import app.memory.TileCache;

import tiles.TileIndex;
import tileprovider.RecomposeLambda;
import tiles.TileBitmap;

import org.osmdroid.tileprovider.modules.CantContinueException;

public abstract class TileLoader implements Runnable {
    public final org.osmdroid.tileprovider.modules.do_ provider;

    public TileLoader(org.osmdroid.tileprovider.modules.do_ tileProvider) {
        this.provider = tileProvider;
    }

    public abstract TileBitmap loadTile(RecomposeLambda request)
            throws CantContinueException;

    /**
     * Completes a request. It drops the tile from the owner's pendingRequests, puts the result in
     * the memory cache under the cache's lock, and then posts message 0 carrying the tile. The
     * owner must be a TileManager.
     */
    public final void storeResult(RecomposeLambda request, TileBitmap result) {
        this.provider.i(request.tile);
        app.tilecore.TileManager owner = (app.tilecore.TileManager) request.owner;
        synchronized (owner.pendingRequests) {
            owner.pendingRequests.remove(request.tile);
        }
        TileIndex tile = request.tile;
        TileCache cache = owner.cache;
        synchronized (cache) {
            ((app.tilecore.TileMemoryCache) cache.memoryCache).put(tile, result);
        }
        Handler handler = owner.handler;
        // Without a handler the result is still cached, but no message is sent.
        if (handler != null) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = tile;
            handler.sendMessage(msg);
        }
    }

    @Override
    public final void run() {
        // Keeps claiming requests until none can be claimed. Then the runnable returns and its
        // thread ends.
        while (true) {
            RecomposeLambda queuedRequest;
            synchronized (this.provider.c) {
                ArrayList<RecomposeLambda> queue = this.provider.b;
                HashMap<TileIndex, RecomposeLambda> active = this.provider.a;
                queuedRequest = null;
                // The scan runs from the end of the list, so the most recently queued request is
                // taken first.
                for (int i = queue.size() - 1; i >= 0; i--) {
                    RecomposeLambda candidate = queue.get(i);
                    // Tiles already in the active map are skipped, and the chosen tile is marked
                    // inside the same lock. This keeps two workers from loading one tile at the
                    // same time.
                    if (!active.containsKey(candidate.tile)) {
                        queuedRequest = candidate;
                        active.put(candidate.tile, candidate);
                        break;
                    }
                }
            }
            if (queuedRequest == null) {
                return;
            }
            TileBitmap result = null;
            try {
                result = loadTile(queuedRequest);
            } catch (CantContinueException e) {
                // After provider.a() runs, result is still null, so the request goes down the
                // failure path below.
                this.provider.a();
            } catch (Throwable th) {
                result = null;
            }
            if (result == null) {
                TileIndex tile = queuedRequest.tile;
                this.provider.i(tile);
                ((app.tilecore.TileManager) queuedRequest.owner).failRequest(queuedRequest);
                continue;
            }
            // Retryable results are handled by connectivity. When online, the result is cached
            // only if the slot is empty or holds another retryable tile, which keeps a better tile
            // from being overwritten. The request then moves on to the next provider. When
            // offline, the result is stored as final.
            if (TileBitmap.isRetryable(result)) {
                if (this.provider.e.getNetworkType() != NetworkState.TYPE_NONE) {
                    this.provider.i(queuedRequest.tile);
                    app.tilecore.TileManager owner = (app.tilecore.TileManager) queuedRequest.owner;
                    TileIndex tile = queuedRequest.tile;
                    TileCache cache = owner.cache;
                    TileBitmap existing = cache.get(tile);
                    if (existing == null || TileBitmap.isRetryable(existing)) {
                        synchronized (cache) {
                            ((app.tilecore.TileMemoryCache) cache.memoryCache).put(tile, result);
                        }
                    }
                    android.os.Handler handler = owner.handler;
                    if (handler != null) {
                        android.os.Message msg = new android.os.Message();
                        msg.what = 0;
                        msg.obj = tile;
                        handler.sendMessage(msg);
                    }
                    // When the owner has no further provider, the tile is dropped from
                    // pendingRequests. The retryable result stays in the cache.
                    org.osmdroid.tileprovider.modules.do_ next = owner.selectProvider(queuedRequest);
                    if (next == null) {
                        synchronized (owner.pendingRequests) {
                            owner.pendingRequests.remove(queuedRequest.tile);
                        }
                    } else {
                        next.h(queuedRequest);
                    }
                } else {
                    // Offline, the retryable result gets a new state and is completed through
                    // storeResult, like a normal result.
                    result.state = org.osmdroid.tileprovider.modules.do_.i;
                    storeResult(queuedRequest, result);
                }
            } else {
                storeResult(queuedRequest, result);
            }
        }
    }
}
