package app.tile;

/** The SDM engine's storage folder (TileStoreManager's cache folder), ending in a separator. */
public final class StoragePaths {
    public static final String baseDir = TileStoreManager.cacheDirFormat;

    private StoragePaths() {
    }
}
