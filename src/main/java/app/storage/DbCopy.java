package app.storage;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Room on the disk for a file about to be written.
 */
public final class DbCopy {
    private DbCopy() {
    }

    /**
     * Asks the system to make room for bytes in file (freeing cached data if it must) before the
     * file is written. Returns why that failed, or null when the room is there.
     */
    public static Throwable preallocate(final Context context, final File file, final long bytes) {
        try {
            final File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return new IOException("Cannot create " + dir);
            }
            final StorageManager storage = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            if (storage != null && Build.VERSION.SDK_INT >= 26) {
                try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                    storage.allocateBytes(raf.getFD(), bytes);
                }
            } else if (dir != null && dir.getUsableSpace() < bytes) {
                return new IOException("Not enough space for " + bytes + " bytes in " + dir);
            }
            return null;
        } catch (Throwable t) {
            return t;
        }
    }
}
