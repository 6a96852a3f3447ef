package app.tiles;

/** A map tile's address that a grid walk reuses for every cell: zoom level, column x and row y. */
public final class TileCoord {
    public int zoom;
    public int x;
    public int y;
}
