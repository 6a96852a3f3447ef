/*
 * Map marker for a RatingInfo place or a bare coordinate, with a normal icon, a selected icon and
 * a heading. The shared CachedOverlay's wasAnimating flag decides which icon is drawn. A 0,0
 * coordinate marks the item as having no position.
 */
package app.ui5;

import android.graphics.drawable.Drawable;

import app.model.RatingInfo;
import geometry.BoundingBox;
import geo.GeoPoint;
import overlay.OverlayItem;

public final class MarkerItem extends OverlayItem {
    /**
     * Shared 0,0 point.
     */
    public static final GeoPoint ORIGIN = new GeoPoint(0, 0);

    /**
     * Null when built from raw coordinates; ItemSelectListener only acts on markers whose place is
     * set.
     */
    public RatingInfo place;
    public final Drawable normalIcon;
    public final Drawable selectedIcon;
    public final CachedOverlay style;
    /**
     * False for exactly 0,0, which is treated as "no coordinates" rather than as a real location.
     */
    public boolean hasPosition;
    /**
     * -1 is the default; while wasAnimating is off, only a heading of 0 or more gives an icon.
     */
    public float heading;
    public final BoundingBox offset = new BoundingBox();

    public MarkerItem(RatingInfo place, Drawable normal_, Drawable selected_, CachedOverlay style_) {
        // place must be non-null, because its coordinates are read before this object exists.
        this(place.lat, place.lon, normal_, selected_, style_);
        this.place = place;
    }

    public MarkerItem(double lat_, double lon_, Drawable normal_, Drawable selected_, CachedOverlay select) {
        super(new GeoPoint(lat_, lon_));
        this.normalIcon = normal_;
        this.selectedIcon = selected_;
        this.style = select;
        boolean hasCoords_ = lat_ != 0 || lon_ != 0;
        this.heading = -1.0f;
        this.hasPosition = hasCoords_;
        // Every marker built here draws on layer 1.
        this.layer = 1;
    }

    public MarkerItem(double lat_, double lon_, float rotation_, Drawable normal_, Drawable selected_, CachedOverlay select) {
        this(lat_, lon_, normal_, selected_, select);
        this.heading = rotation_;
    }

    @Override
    public final Drawable getIcon() {
        Drawable icon_;
        if (this.style.wasAnimating) {
            icon_ = this.selectedIcon;
        } else if (this.heading >= 0.0f) {
            icon_ = this.normalIcon;
        } else {
            icon_ = null;
        }
        return icon_;
    }
}
