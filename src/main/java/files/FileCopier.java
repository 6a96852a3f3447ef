package files;

import android.content.Context;
import android.os.storage.StorageManager;

import java.io.File;

/**
 * Room on the volume of a file that is about to be written.
 */
public final class FileCopier {
    private FileCopier() {
    }

    /**
     * Asks the system to free up to bytes on the volume that holds file's folder (it may clear
     * cached files of apps). Returns the failure, or null when the room is there; the caller
     * decides what a failure means.
     */
    public static Throwable copyFile(Context context, File file, long bytes) {
        try {
            StorageManager storage = context.getSystemService(StorageManager.class);
            File dir = file.getParentFile();
            while (dir != null && !dir.exists()) {
                dir = dir.getParentFile();
            }
            storage.allocateBytes(storage.getUuidForPath(dir != null ? dir : file), bytes);
            return null;
        } catch (Throwable t) {
            return t;
        }
    }
}
