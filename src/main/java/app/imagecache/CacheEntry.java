package app.imagecache;

import android.graphics.Bitmap;

/** One cached image and its state: it starts NEW and is READY once it may be shown. */
public final class CacheEntry {
    public static final int NEW = 0;
    public static final int READY = 1;

    public final Bitmap bitmap;
    public int state = NEW;

    public CacheEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** An entry whose bitmap is gone or recycled can't be drawn and must be replaced. */
    public static boolean isInvalid(CacheEntry entry) {
        return entry.bitmap == null || entry.bitmap.isRecycled();
    }
}
