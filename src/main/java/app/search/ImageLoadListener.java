/*
 * Screen callback that receives a loaded image together with its URL and HTML content.
 */
package app.search;

import android.graphics.drawable.BitmapDrawable;

public interface ImageLoadListener extends ScreenCallbacks {

    void onImageLoaded(String imageUrl, String htmlContent, BitmapDrawable image);
}
