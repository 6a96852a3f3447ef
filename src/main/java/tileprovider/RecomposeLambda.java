package tileprovider;

import tiles.TileIndex;

/**
 * One request for a map tile: the tile, the zoom levels it may be taken from (best first), the
 * level it was last found at, and the provider that asked for it.
 */
public final class RecomposeLambda {
    public final TileIndex tile;
    public final int[] zoomLevels;
    public int zoom;
    public final CacheCallback callback;
    /** The same callback under the name that the tile loaders read (a tile manager). */
    public final CacheCallback owner;

    public RecomposeLambda(TileIndex tile, int[] zoomLevels, CacheCallback callback) {
        this.tile = tile;
        this.zoomLevels = zoomLevels;
        this.callback = callback;
        this.owner = callback;
    }
}
