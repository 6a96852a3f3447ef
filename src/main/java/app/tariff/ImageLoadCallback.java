/*
 * Single-method callback that hands over a bitmap together with an index and an image URL.
 */
package app.tariff;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onImageLoaded(int index, Bitmap bitmap, String imageUrl);
}
