/*
 * Loads one tile for either provider kind, chosen by the mode given at construction. Filesystem
 * mode walks request.zoomLevels in order and returns the first cached file found, marked stale
 * when it is too old or not from the first level. Download mode picks one zoom level, leases a
 * request record from the tile source and fetches its URL. It then saves the bytes to the cache
 * and decodes them. Memory and unknown-host failures are rethrown as CantContinueException for
 * TileLoader.run to handle; most other failures give null.
 */
package app.tiles;

import android.os.SystemClock;

import app.codec.RequestBuilder;
import app.codec.Response;

import app.tile.TileRecord;

import tiles.TileIndex;
import tileprovider.RecomposeLambda;
import tiles.TileBitmap;

import tilesource.AbstractTileSource;
import tilesource.TileSource;

import app.ui2.TileUrlBuilder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.UnknownHostException;

import org.osmdroid.tileprovider.modules.CantContinueException;
import org.osmdroid.tileprovider.modules.do_;
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase.LowMemoryException;

/** Loads a tile either from the on-disk cache or by downloading it from the network. */
public final class TileLoadTask extends TileLoader {
    /**
     * The switch sends only MODE_DOWNLOAD to the network branch. Any other value, not just 1,
     * takes the filesystem branch.
     */
    static final int MODE_FILESYSTEM = 1;
    static final int MODE_DOWNLOAD = 0;

    /**
     * Holds the provider in the base type so each branch can cast it to the subclass its mode
     * expects.
     */
    public final do_ provider2;
    public final int mode;

    public TileLoadTask(do_ provider, int mode) {
        super(provider);
        this.mode = mode;
        this.provider2 = provider;
    }

    @Override
    public TileBitmap loadTile(RecomposeLambda request)
            throws CantContinueException {
        switch (mode) {
            default: {
                FileSystemTileProvider fsProvider = (FileSystemTileProvider) provider2;
                TileSource tileSource = fsProvider.delegate;
                TileIndex tile = request.tile;
                int[] zoomLevels = request.zoomLevels;
                int n = zoomLevels.length;
                // When the base directory is unavailable, no level is tried.
                File baseDir = do_.f(fsProvider.d);
                if (baseDir == null) {
                    return null;
                }
                for (int i = 0; i < n; i++) {
                    int zoom = zoomLevels[i];
                    // The cache file name is the source's key for this zoom and tile plus ".tile".
                    File file = new File(baseDir, tileSource.buildTileKey(zoom, tile) + ".tile");
                    if (file.exists()) {
                        try {
                            TileBitmap result = tileSource.decodeTile(zoom, file.getPath());
                            if (result != null) {
                                // Age is checked before anything else. A file older than
                                // maxTileAgeMillis is returned stale without setting request.zoom.
                                // For example, a file 8 days old is 691,200,000 ms, above
                                // 604,800,000.
                                if (System.currentTimeMillis() - file.lastModified() > ((FileSystemTileProvider) provider2).maxTileAgeMillis) {
                                    result.state = TileBitmap.STALE;
                                    return result;
                                }
                                // Records which level was found on disk. Download mode later
                                // compares its chosen level against this value.
                                request.zoom = zoom;
                                // A hit at any level after the first is still returned, but marked
                                // stale.
                                if (i > 0) {
                                    result.state = TileBitmap.STALE;
                                    return result;
                                }
                                return result;
                            }
                            // A file that exists but decodes to null ends the search with null;
                            // later levels are not tried.
                            return result;
                        } catch (OutOfMemoryError e) {
                            throw new CantContinueException(e);
                        } catch (LowMemoryException e) {
                            throw new CantContinueException(e);
                        }
                    }
                }
                return null;
            }
            case MODE_DOWNLOAD: {
                TileDownloaderProvider dp = (TileDownloaderProvider) provider2;
                AbstractTileSource state = dp.state;
                if (state == null) {
                    return null;
                }
                TileIndex mapTile = request.tile;
                Response httpResponse = null;
                TileRecord requestLease = null;
                try {
                    // Connectivity is checked before any lease or request is made; when offline,
                    // the branch returns null at once.
                    int connectionType = dp.networkState.getNetworkType();
                    if (connectionType == NetworkState.TYPE_NONE) {
                        return null;
                    }
                    int[] zoomLevels = request.zoomLevels;
                    int n = zoomLevels.length;
                    // The last zoom level is the default choice.
                    int selectedZoom = zoomLevels[n - 1];
                    if (n > 1) {
                        // Only levels before the last are scanned. The first one for which
                        // checkBlocked returns true is selected.
                        for (int i = 0; i < n - 1; i++) {
                            int zoom = zoomLevels[i];
                            if (((TileUrlBuilder) state).checkBlocked(request, connectionType)) {
                                selectedZoom = zoom;
                                break;
                            }
                        }
                        // A download is skipped unless the chosen level is above request.zoom. For
                        // example, choosing 13 when request.zoom is 14 returns null.
                        if (selectedZoom <= request.zoom) {
                            return null;
                        }
                    } else {
                        selectedZoom = zoomLevels[0];
                    }
                    // The record is stored in requestLease at once, so the finally block releases
                    // it on every path that follows.
                    TileRecord record = state.acquireTileRequest(selectedZoom, mapTile, connectionType);
                    requestLease = record;
                    // With no record there is nothing to release. The thread sleeps 500 ms and
                    // then reports no tile.
                    if (record == null) {
                        // Back off briefly before giving up on this tile.
                        SystemClock.sleep(500L);
                        return null;
                    }
                    // The label is used as the request URL, so an empty label means no request is
                    // sent. The lease is still released.
                    if (record.label.isEmpty()) {
                        return null;
                    }
                    RequestBuilder httpRequest = new RequestBuilder();
                    httpRequest.url(requestLease.label);
                    httpRequest.get();
                    String userAgent = TileDownloaderProvider.userAgent;
                    if (userAgent != null) {
                        httpRequest.header("User-Agent", userAgent);
                    }
                    httpResponse = dp.httpClient.newCall(httpRequest.build()).execute();
                    // Only status 200 is accepted. The bytes are saved before decoding, so the
                    // cache is written even if decoding then fails.
                    if (httpResponse.code == 200) {
                        byte[] buffer = httpResponse.body.bytes();
                        dp.tileWriter.saveTile(selectedZoom, state, mapTile, buffer);
                        // Decodes from the same buffer that was just saved, without reading the
                        // file back.
                        return state.decodeStream(new ByteArrayInputStream(buffer), selectedZoom);
                    }
                    return null;
                } catch (UnknownHostException e) {
                    // An unknown host is escalated to CantContinueException, unlike other I/O
                    // errors.
                    throw new CantContinueException(e);
                } catch (LowMemoryException e) {
                    throw new CantContinueException(e);
                } catch (Throwable e) {
                    // Any other failure, including timeouts and non-memory decode errors, yields
                    // no tile.
                    return null;
                } finally {
                    // This block runs after every return above, including the early null returns.
                    // The lease is released only if one was acquired.
                    TileRecord record = requestLease;
                    if (record != null) {
                        state.releaseTileRequest(record);
                    }
                    if (httpResponse != null) {
                        // Errors while closing the response are swallowed so they cannot replace
                        // the result or the exception being returned.
                        try {
                            httpResponse.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }
    }
}
