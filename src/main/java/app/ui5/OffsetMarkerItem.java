/*
 * Overlay marker with a fixed icon and drawing layer whose coordinates can be moved later without
 * building a new item. hasOffset records whether the current coordinates are other than 0,0.
 */
package app.ui5;

import android.graphics.drawable.Drawable;

import geo.GeoPoint;
import overlay.OverlayItem;

public final class OffsetMarkerItem extends OverlayItem {
    public final Drawable icon;
    public boolean hasOffset;
    public final int zIndex;

    public OffsetMarkerItem(Drawable icon_, double lat_, double lon_, int depth) {
        super(new GeoPoint(lat_, lon_));
        this.icon = icon_;
        boolean hasPosition_ = lat_ != 0 || lon_ != 0;
        this.hasOffset = hasPosition_;
        this.zIndex = depth;
    }

    @Override
    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public final int getLayer() {
        return this.zIndex;
    }

    public final void setOffset(double lat, double lon) {
        // Exactly 0,0 clears the flag; any other pair sets it.
        this.hasOffset = lat != 0 || lon != 0;
        // Moves the existing GeoPoint in place. point must be a GeoPoint.
        GeoPoint point = (GeoPoint) this.point;
        point.setLatitude(lat);
        point.setLongitude(lon);
    }
}
