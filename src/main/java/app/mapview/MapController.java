package app.mapview;

import app.markers.ConfigMarker;
import app.markers.ViewStateMarker;
import geo.GeoPoint;
import geometry.LatLonPair;

/**
 * Moves the camera of one {@link MapView}. Positions are GeoPoints; scrollTo takes world pixels
 * as MapProjection.snapTo gives them.
 */
public final class MapController implements ViewStateMarker {
    /** The length of an animated move, in ms. */
    public static final int ANIMATION_MS = 500;

    public final MapView mapView;
    public final LatLonPair tmpPoint = new LatLonPair();
    /** Whether animateTo glides; otherwise it jumps like setCenter. */
    public boolean animated = true;
    /** Set while the camera shows a place the app chose, until the user touches the map. */
    public boolean locked;

    public MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public final void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setCenter(ConfigMarker point) {
        MapView map = mapView;
        map.scroller.forceFinished(true);
        map.getProjection().snapTo(point, tmpPoint);
        map.moveTo(tmpPoint.x, tmpPoint.y);
    }

    public final void animateTo(ConfigMarker point) {
        if (!animated) {
            setCenter(point);
            return;
        }
        MapView map = mapView;
        map.getProjection().snapTo(point, tmpPoint);
        int fromX = (int) Math.round(map.centerX);
        int fromY = (int) Math.round(map.centerY);
        map.scroller.forceFinished(true);
        map.scroller.startScroll(fromX, fromY, (int) Math.round(tmpPoint.x) - fromX,
                (int) Math.round(tmpPoint.y) - fromY, ANIMATION_MS);
        map.animating = true;
        map.postInvalidateOnAnimation();
    }

    /** Centres on x, y: world pixels from the middle of the world at the current zoom. */
    public final void scrollTo(double x, double y) {
        mapView.scroller.forceFinished(true);
        mapView.moveTo(x, y);
    }

    /**
     * Goes to zoom and centres on point shifted north by offsetE6, a latitude span measured at
     * the old zoom (ArrayUtils.computeOffset), so the point shows above a panel.
     */
    public final void setZoomAt(ConfigMarker point, int zoom, int offsetE6) {
        MapView map = mapView;
        int before = map.getZoomLevel();
        int after = map.setZoomLevel(zoom);
        GeoPoint source = (GeoPoint) point;
        GeoPoint target = new GeoPoint(source.latitudeE6 + (int) Math.round(offsetE6 / Math.pow(2, after - before)),
                source.longitudeE6);
        setCenter(target);
    }
}
