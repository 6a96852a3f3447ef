/*
 * Supplies a filesystem-mode TileLoadTask and the current tile source's zoom and size settings to
 * its superclass. The source sits in a volatile field, so j() can swap it while loader threads
 * read it. maxTileAgeMillis is read by TileLoadTask to mark older cached files as stale.
 */
package app.tiles;

import android.content.Context;

import tilesource.TileSource;

import org.osmdroid.tileprovider.modules.do_;

/** Reads tiles from the on-disk cache directory only — never fetches from network. */
public final class FileSystemTileProvider extends do_ {
    public final long maxTileAgeMillis;
    public volatile TileSource delegate;

    public FileSystemTileProvider(Context context, TileSource tileSource) {
        super(context, new NetworkState(context), 8);
        this.delegate = tileSource;
        // 7 days in milliseconds: 7*24*60*60*1000 = 604,800,000. The L suffix keeps the product in
        // long arithmetic.
        maxTileAgeMillis = 7L * 24 * 60 * 60 * 1000;
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public String d() {
        return "map-tile-filesystem";
    }

    @Override
    public TileLoadTask e() {
        // Each call builds a new task bound to this provider; in filesystem mode it reads delegate
        // and maxTileAgeMillis from here.
        return new TileLoadTask(this, TileLoadTask.MODE_FILESYSTEM);
    }

    @Override
    public int b() {
        // There is no null check, so delegate must be non-null whenever the superclass asks for
        // zoom or tile size.
        return delegate.getMaximumZoomLevel();
    }

    @Override
    public int c() {
        return delegate.getTileSizeBits();
    }

    @Override
    public void j(TileSource tileSource) {
        this.delegate = tileSource;
    }
}
