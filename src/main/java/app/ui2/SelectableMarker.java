package app.ui2;

import overlay.OverlayItem;

import geo.GeoPoint;

/**
 * selected starts false, and OffsetMarkerRenderer draws only selected markers.
 */
public final class SelectableMarker extends OverlayItem {

    public boolean selected;
    /** Where the icon hangs from the point (see ItemizedOverlay.setAnchor). */
    public int mode;

    public SelectableMarker(GeoPoint geoPoint) {
        super(geoPoint);
    }

    @Override
    public int getMarkerAnchor() {
        return mode;
    }

}
