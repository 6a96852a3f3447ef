package app.ui2;

import overlay.OverlayItem;

import geo.GeoPoint;

/**
 * selected starts false, and OffsetMarkerRenderer draws only selected markers.
 */
public final class SelectableMarker extends OverlayItem {

    public boolean selected;

    public SelectableMarker(GeoPoint geoPoint) {
        super(geoPoint);
    }

}
