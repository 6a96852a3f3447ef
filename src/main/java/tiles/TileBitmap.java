package tiles;

import android.graphics.Bitmap;

/**
 * A decoded tile: its bitmap and its state, UP_TO_DATE when fresh, STALE when older than the
 * cache's limit, and NOT_FOUND or FAILED when it should be asked for again.
 */
public final class TileBitmap {
    public static final int UP_TO_DATE = 0;
    public static final int STALE = 1;
    public static final int NOT_FOUND = 2;
    public static final int FAILED = 3;

    public final Bitmap bitmap;
    public int state = UP_TO_DATE;

    public TileBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A missing, stale or failed tile is loaded again by the next provider. */
    public static boolean isRetryable(TileBitmap tile) {
        return tile == null || tile.state != UP_TO_DATE;
    }
}
