package app.util;

/**
 * Tile index arithmetic of the map grid.
 */
public final class DbCopy {
    private DbCopy() {
    }

    /**
     * The tile index wrapped into 0..count-1, so that the map repeats around the date line: with 4
     * tiles, -1 gives 3 and 5 gives 1.
     */
    public static int wrapTile(final int index, final int count) {
        return Math.floorMod(index, count);
    }
}
