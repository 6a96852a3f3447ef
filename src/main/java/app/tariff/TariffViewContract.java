package app.tariff;

import android.graphics.Bitmap;

import app.model.RouteRequest;
import app.search.ResultProvider;
import app.search.ScreenCallbacks;

/**
 * Joins the screen callbacks, result provider and image
 * load callback into one type.
 */
public interface TariffViewContract extends ScreenCallbacks, ResultProvider, ImageLoadCallback {
    /** The route that the screen shows, under the name that BitmapCacheUpdater reads it by. */
    default RouteRequest getRouteRequest() {
        return getResult();
    }

    /** A tariff image arrived (BitmapCacheUpdater): onImageLoaded under its other name. */
    default void onBitmapReady(int thumbMask, Bitmap bitmap, String url) {
        onImageLoaded(thumbMask, bitmap, url);
    }
}
