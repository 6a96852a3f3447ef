/*
 * Acts only while the title container's tag is offerOrderToDriver or offerRide. It then measures
 * how far the usable waypoints spread from the given center on each axis and compares that spread
 * with the visible span to choose extra zoom levels.
 */
package app.ui5;

import app.model.Coordinates;
import app.model.RatingInfo;
import app.search.NotificationTypes;
import geo.BoundingBox2;
import app.mapview.MapController;
import app.mapview.MapView;
import kotlin.math.MathKt;

/**
 * Zooms the map in by up to two levels when all waypoints fit
 * well inside the visible bounding box.
 */
public final class ZoomToFitTask implements Runnable {

    public final MapHost host;
    public final double centerX;
    public final double centerY;
    public final MainScreenInitializer view;
    public final RatingInfo[] points;

    public ZoomToFitTask(MapHost h, MainScreenInitializer v, RatingInfo[] ws, double cx, double cy) {
        this.host = h;
        this.view = v;
        this.points = ws;
        this.centerX = cx;
        this.centerY = cy;
    }

    @Override
    public void run() {
        Object tag = view.barTitleContainer.getTag();
        boolean shouldZoom = ((tag == NotificationTypes.offerOrderToDriver) ||
                (tag == NotificationTypes.offerRide));
        if (!shouldZoom)
            return;

        RatingInfo[] ws = points;
        int len = ws.length;

        double maxDx = 0;
        double maxDy = 0;

        for (int i = 0; i < len; i++) {
            Coordinates w = ws[i];
            if (w == null)
                continue;
            double lat = w.lat;
            double lon = w.lon;
            // A point at exactly 0,0 counts as unset and is skipped, as are null entries.
            if (lat == 0.0 && lon == 0.0)
                continue;

            double dx = Math.abs(lat - centerX);
            double dy = Math.abs(lon - centerY);
            if (dx > maxDx)
                maxDx = dx;
            if (dy > maxDy)
                maxDy = dy;
        }

        // Nothing happens when no point counted or all points sit on the center; if only one axis
        // offset is zero, its ratio becomes infinity and min picks the other axis.
        if (maxDx <= 0.0 && maxDy <= 0.0)
            return;

        RouteOverlayController rl = (RouteOverlayController) host;
        BoundingBox2 bl = rl.mapView.getBoundingBox();

        // The bounds are E6 integers scaled to degrees, and the sign of the height is dropped
        // later by Math.abs.
        double width = (bl.latMax - bl.latMin) * 1e-6;
        double high = (bl.lonMin - bl.lonMax) * 1e-6;

        // The factor 2.2 requires the span to cover twice the largest offset plus 10 %, since
        // points lie on both sides of the center.
        double margin = 1.1 * 2;
        double scaleX = width / (maxDx * margin);
        double scaleY = high / (maxDy * margin);
        double scale = Math.min(Math.abs(scaleX), Math.abs(scaleY));

        // at most two zoom steps
        int zoomStep = 0;
        // Each halving is one zoom level, capped at two; for example scale 4.5 becomes 2.25 and
        // then 1.125 for two steps, 3 gives one step, and 2 or less gives none.
        while (scale > 2.0 && zoomStep < 2) {
            scale /= 2.0;
            zoomStep++;
        }

        if (zoomStep > 0) {
            // The target is capped at the map's max zoom and rounded, and the controller is locked
            // before the zoom is set.
            double target = Math.min(rl.mapView.getMaxZoomLevel(),
                    rl.getZoomLevel(true) + zoomStep);
            MapController mc = (MapController) rl.mapView.getController();
            mc.setLocked(true);
            int zoom = MathKt.roundToInt(target);
            ((MapView) mc.mapView).setZoomLevel(zoom);
        }
    }
}
