package app.tile;

import java.io.File;

import app.flow.AppState;

/**
 * The SDM engine's store of map tile keys: the response last built from the downloaded key lists,
 * and the folder where such responses are cached (the list's name follows cacheDirFormat).
 */
public final class TileStoreManager {
    /** The cache folder, ending in a separator, that a list's name is appended to. */
    public static final String cacheDirFormat;

    /** The tile keys of the last list read, under the list's name. */
    public TileResponse response;

    static {
        File dir = AppState.application != null ? AppState.application.getFilesDir() : new File(".");
        cacheDirFormat = new File(new File(dir, "sdm"), "tiles").getPath() + File.separator;
    }
}
