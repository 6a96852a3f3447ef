/*
 * Network-backed provider that holds what TileLoadTask needs in download mode. That is the current
 * tile source, an HTTP client, the NetworkState and the cache writer. The task uses them to fetch
 * tile bytes, write them to the disk cache and decode them. The NetworkState is also handed to the
 * superclass.
 */
package app.tiles;

import android.content.Context;

import app.codec.ApiClient;
import app.codec.ClientOptions;

import app.cache.TileCacheManager;

import tilesource.AbstractTileSource;
import tilesource.TileSource;

import app.ui2.UserAgentProvider;

import java.util.concurrent.TimeUnit;

import org.osmdroid.tileprovider.modules.do_;

/** Downloads tiles from the network and caches them on disk. */
public final class TileDownloaderProvider extends do_ {
    /**
     * This is null when the assigned source is not an AbstractTileSource. b() and c() then fall
     * back to defaults, and a download-mode load returns null.
     */
    public volatile AbstractTileSource state;
    public final ApiClient httpClient;
    public final NetworkState networkState;
    public final TileCacheManager tileWriter;
    /**
     * Static, so it is shared by every instance. TileLoadTask reads it when it builds each
     * request.
     */
    public static String userAgent;

    public TileDownloaderProvider(Context context, TileSource tileSource, TileCacheManager tileWriter,
                                  NetworkState networkState, int threadPoolSize) {
        // The size is clamped to at least 1, so 0 or a negative value becomes 1.
        super(context, networkState, Math.max(1, threadPoolSize));
        this.tileWriter = tileWriter;
        this.networkState = networkState;
        // The initial source goes through the same j() path used for later swaps, so state follows
        // one rule.
        j(tileSource);

        ClientOptions clientOptions = new ClientOptions();
        // The client connects within 30 s, reads within 8 s, and neither follows redirects nor
        // retries. A redirect therefore comes back as a non-200 code, which the task treats as no
        // tile.
        clientOptions.connectTimeout(30_000L, TimeUnit.MILLISECONDS);
        clientOptions.readTimeout(8_000L, TimeUnit.MILLISECONDS);
        clientOptions.followRedirects = false;
        clientOptions.retryOnFailure = false;
        httpClient = new ApiClient(clientOptions);

        // The user agent is filled only when still unset, so later instances reuse the first
        // value.
        if (userAgent == null) {
            userAgent = UserAgentProvider.getUserAgent();
        }
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public String d() {
        return "map-tile-downloader";
    }

    @Override
    public TileLoadTask e() {
        return new TileLoadTask(this, TileLoadTask.MODE_DOWNLOAD);
    }

    @Override
    public int b() {
        AbstractTileSource currentTileSource = this.state;
        // With no usable source, the reported maximum zoom is 22.
        return currentTileSource == null ? 22 : currentTileSource.maximumZoom;
    }

    @Override
    public int c() {
        AbstractTileSource currentTileSource = this.state;
        return currentTileSource == null ? 0 : currentTileSource.tileSizeBits;
    }

    @Override
    public void j(TileSource tileSource) {
        // The pattern match drops any source that is not an AbstractTileSource to null, rather
        // than failing on a cast.
        this.state = tileSource instanceof AbstractTileSource ats ? ats : null;
    }
}
