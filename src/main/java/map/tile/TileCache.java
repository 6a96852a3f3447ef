/*
 * Computes once, when the class loads, the path of a tileFile directory under the app's canonical
 * cache directory. Each instance holds fixed row and column coordinates plus a mutable tileSource.
 */
package map.tile;

import storage.DbCopy;
import app.logging.Logger2;
import app.tile.ErrorClassifier;

import java.io.File;
import java.io.IOException;

public final class TileCache {
    /**
     * tile文件缓存路径，获取失败时为空字符串
     */
    public static final String tileFilePath;

    static {
        String cacheFilePath = "";
        try {
            // The path is the canonical cache path, then the platform separator, then "tileFile".
            cacheFilePath = DbCopy.getContext().getCacheDir().getCanonicalPath() + File.separator + "tileFile";
        } catch (IOException e) {
            // Only the IOException is logged and absorbed; the empty default then stands.
            Logger2.logError("TileCacheManager", "failed to get tile cache file path");
        }
        tileFilePath = cacheFilePath;
    }

    public final int row, column;
    public ErrorClassifier tileSource;

    public TileCache(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
