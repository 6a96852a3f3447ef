package crash;

import android.graphics.Bitmap;

import org.osmdroid.tileprovider.BitmapPool;

import taskimpl.UploadTask;

/**
 * A small holder with several uses: a result slot (value, payload), the camera activity of a
 * brightness analyzer, the shared preferences holder of the crash settings, the completion
 * listener of a crash upload (payload is the ReportTask), and the entry to the reusable tile
 * bitmaps (kept by osmdroid's BitmapPool).
 */
public final class ChecksumResult implements UploadTask.Listener {
    public static ChecksumResult sharedPrefs;
    private static final ChecksumResult INSTANCE = new ChecksumResult(0, 0);
    public final int kind;
    public final int flags;
    public Object value;
    public Object payload;
    public Object activity;

    public ChecksumResult(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public ChecksumResult(Object activity) {
        this(1, 0);
        this.activity = activity;
    }

    public static ChecksumResult getInstance() {
        return INSTANCE;
    }

    /** A pooled bitmap of size x size pixels to decode into, or null when none is free. */
    public Bitmap getReusableBitmap(int size) {
        return BitmapPool.getInstance().obtainSizedBitmapFromPool(size, size);
    }

    /** Drops the pooled bitmaps, as after running out of memory. */
    public static void releaseMemory() {
        BitmapPool.getInstance().clearBitmapPool();
    }

    /** Forgets the reusable bitmaps, so later tiles decode into fresh ones. */
    public static void reset() {
        BitmapPool.getInstance().clearBitmapPool();
    }

    /** A finished upload deletes its stored event file when it succeeded, then frees the waiter. */
    @Override
    public void onComplete(UploadTask task) {
        if (payload instanceof ReportTask) {
            ReportTask report = (ReportTask) payload;
            if (task.isSuccessful() && report.file != null) {
                report.file.delete();
            }
            report.latch.countDown();
        }
    }
}
