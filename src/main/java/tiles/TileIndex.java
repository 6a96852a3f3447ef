package tiles;

/** A map tile's address: zoom level z and column x, row y at that zoom. */
public final class TileIndex {
    public final int z;
    public final int x;
    public final int y;

    public TileIndex(int z, int x, int y) {
        this.z = z;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TileIndex && ((TileIndex) other).z == z && ((TileIndex) other).x == x && ((TileIndex) other).y == y;
    }

    @Override
    public int hashCode() {
        return (z * 31 + x) * 31 + y;
    }

    @Override
    public String toString() {
        return "/" + z + "/" + x + "/" + y;
    }
}
