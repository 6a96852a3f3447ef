package app.tiles;

import java.util.ArrayList;
import java.util.List;

import app.cache.TileCacheManager;
import app.size.SizeAccumulator;

/** Background thread that runs the tile cache calculation, noting whether it ran out of memory. */
public final class TileWriterCalcThread extends Thread {
    /**
     * Read outOfMemory only after join(); join makes the write from run visible without volatile.
     */
    public final List tiles;
    public final SizeAccumulator listener;
    public boolean outOfMemory;

    public TileWriterCalcThread(ArrayList tiles, SizeAccumulator listener) {
        super("tile-writer-calc2");
        this.tiles = tiles;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            TileCacheManager.computeSizeTask(tiles, listener);
        } catch (OutOfMemoryError e) {
            outOfMemory = true;
        }
    }
}
