/*
 * Holds a bitmap with its source and destination rectangles, which are fixed at construction, plus
 * two mutable offset values.
 */
package app.ui5;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class BitmapDrawInfo {
    public final Rect dstRect;
    public double offsetX;
    public double offsetY;
    public final Rect srcRect;
    public final Bitmap bitmap;

    public BitmapDrawInfo(Bitmap bitmap, Rect srcRect, Rect dstRect) {
        this.bitmap = bitmap;
        this.srcRect = srcRect;
        this.dstRect = dstRect;
    }
}
