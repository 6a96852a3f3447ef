package vdr;

import com.huawei.location.lite.common.util.PluginPreferences;
import com.huawei.location.vdr.VdrLoadListener;

import java.io.File;

import app.flow.AppState;

/**
 * The VDR plug-in's library file (libVdr, downloaded under vdr/ in the app's files folder) and the
 * version of it that was stored when it came; a download is taken only when the server's version
 * is newer than that.
 */
public final class VdrFileManager {
    public static final String path;

    /** The version of the library on disk, as the server named it. */
    public String storedVersion;

    /** Where the version and the time of the last download are kept (MultiTaskRunnable's kind 7). */
    public PluginPreferences preferences;

    /** Told whether the library is there to load, after a check or a download. */
    public VdrLoadListener loadListener;

    static {
        File dir = AppState.application != null ? AppState.application.getFilesDir() : new File(".");
        path = new File(new File(dir, "vdr"), "libVdr.7z").getPath();
    }

    /** Whether a downloaded library is on disk, so that its stored version counts. */
    public static boolean hasCachedVersion() {
        return new File(path).exists();
    }
}
