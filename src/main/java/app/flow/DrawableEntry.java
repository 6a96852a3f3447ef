package app.flow;

import android.graphics.drawable.Drawable;

public final class DrawableEntry extends DrawableItem {
    /**
     * Shared zero-length array, so callers need not allocate an empty result.
     */
    public static final DrawableEntry[] EMPTY = new DrawableEntry[0];
    public final int resId;

    public DrawableEntry(Drawable drawable, String bitmapKey, String resourceName, int resId) {
        super(drawable, bitmapKey, resourceName);
        this.resId = resId;
    }

    /** An installed app among the share targets: its icon, label and package, no resource. */
    public DrawableEntry(Drawable drawable, String label, String packageName) {
        this(drawable, label, packageName, 0);
    }
}
