/*
 * Drives the order map. It places order-point markers, fills route layers from the order and its
 * encoded polyline, feeds the live position to the track layer, and moves the camera. applyRoute
 * updates the markers in pathOverlay and chooses which layers to fill by order status. It then
 * calls drawPath, which gathers markers and the live fix into the overlay's dirtyRect through
 * addPointsToRect and passes that rect to the overlay's refresh. Rects hold longitude E6 as x and
 * latitude E6 as y, and a rect with zero corners counts as unset. A change of status, tracked in
 * the static lastRouteMode, clears AppState.cameraLockUntil so the camera may move at once.
 */
package app.ui5;

import app.ui.TextStyles;

import activities.MainActivity;

import app.flow.AppState;
import app.credential.ObjectUtils;
import app.mapview.MapController;
import app.mapview.MapView;
import app.market.ArrayUtils;
import app.markers.ConfigMarker;
import app.markers.ViewStateMarker;
import app.model.DriverOrder;
import app.model.PriceInfo;
import app.model.RatingInfo;
import app.model.RouteRequest;
import common.CharMapper;
import app.ui2.ClusterManager;
import app.ui2.LazyConfig;
import app.ui2.OffsetMarkerRenderer;
import app.ui2.SelectableMarker;
import graphics.MarkerFactory;
import overlay.OverlayItem;
import overlay.PolylineOverlay;
import geo.BoundingBox2;
import geo.GeoPoint;
import geometry.LatLonPair;
import util.MathUtils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class RouteOverlayController implements MapHost {

    // Order status that was last drawn, used to detect status changes.
    public static int lastRouteMode = -1;

    /**
     * Target of every camera move and of the invalidate calls that end most updates.
     */
    public final MapView mapView;
    /**
     * Marker overlay. applyRoute keeps index 0 for the previous-order position and indices 1 and
     * up for the order's points, in order.
     */
    public PinOverlay pathOverlay;
    /**
     * Its dirtyRect is the framing rect that drawPath rebuilds on each call before calling
     * refresh.
     */
    public CachedOverlay overlayItem;
    /**
     * Layer holding the single selectable marker managed by setMarkerPosition.
     */
    public OffsetMarkerRenderer drawLayer;

    public ActivityOverlay mapOwner;

    /**
     * Filled from the order's epCache in applyRoute.
     */
    public ClusterManager altRouteLayer;
    /**
     * Filled from epToCache when routes exist. updateLocation also feeds it the live position.
     */
    public ClusterManager trackLayer;
    /**
     * Filled from the decoded polyline in updateRouteData; applyRoute and setRoutePoints clear it.
     */
    public ClusterManager routeLayer;

    /**
     * Mirrors whether drawPath last saw AppState.routeCount > 0. The switch to true resets
     * AppState.routeSetTime.
     */
    public boolean hasFix;
    /**
     * Passed to drawPath as followLiveFix; when set and no route exists, drawPath leaves the
     * camera alone.
     */
    public boolean followMode;

    /**
     * Set 10 s ahead by fitRouteBounds when it reaches the zoom branch. Until then, plain
     * recentering is skipped unless forced.
     */
    public long nextFocusTime;
    /**
     * Time of the last accepted track update in updateLocation, used for its throttle.
     */
    public long lastTapTime;
    /**
     * Location kept by drawPath. Replacing or clearing it also clears the camera lock.
     */
    public Location lastLocation;

    public RouteOverlayController(MainActivity activity, MapView mapView) {
        this.mapView = mapView;
    }

    // Extends the rect (x = longitude E6, y = latitude E6) by the markers in [startIndex, count);
    // the focus position is added at most once.
    public static void addPointsToRect(Rect dirty, List markers, double focusLat,
                                        double focusLon, int count, boolean includeOffsetMarkers,
                                        boolean useFirstFallback, boolean skipDistanceCheck) {
        // Marker 0 is skipped by default. With includeOffsetMarkers and useFirstFallback, count is
        // capped at 2, so only marker 1 is read. Without includeOffsetMarkers, useFirstFallback
        // starts at marker 2 instead.
        int startIndex = 1;
        if(includeOffsetMarkers) {
            if(useFirstFallback && count > 2) {
                count = 2;
            }
        } else if(useFirstFallback) {
            startIndex = 2;
        }

        // A focus of (0, 0) means no fix. Otherwise the focus is merged into the rect at most
        // once, after which this flag drops.
        boolean fallbackNeeded = (focusLat != 0.0 || focusLon != 0.0);
        for(int i = startIndex; i < count; i++) {
            OffsetMarkerItem marker = (OffsetMarkerItem) markers.get(i);
            // Only markers with an offset add their own point. A hidden marker can only bring in
            // the focus.
            if(marker.hasOffset) {
                GeoPoint p = (GeoPoint) marker.point;
                int py = p.latitudeE6;
                int px = p.longitudeE6;
                // A rect with left and top both 0 is taken as unset, so the first point replaces
                // it instead of being unioned with the origin.
                if(dirty.left == 0 && dirty.top == 0) {
                    dirty.set(px, py, px, py);
                } else {
                    dirty.union(px, py);
                }
                // The focus joins when this marker lies within 10 km of it, or when both the
                // parameter and AppState.skipDistanceCheck are set. For example, a marker 4 km
                // from the fix widens the rect to include the fix.
                if(fallbackNeeded && ((skipDistanceCheck && AppState.skipDistanceCheck)
                        || AppState.distanceMeters(p.getLatitude(), p.getLongitude(), focusLat, focusLon) < 10000.0)) {
                    // Degrees become E6 integers by a truncating cast: 12.5 becomes 12500000.
                    int fx = (int) (focusLon * 1E6);
                    int fy = (int) (focusLat * 1E6);
                    dirty.union(fx, fy);
                    fallbackNeeded = false;
                }
            } else if(fallbackNeeded) {
                int fy = (int) (focusLat * 1E6);
                int fx = (int) (focusLon * 1E6);
                // Unlike the check for shown markers, this one tests all four edges before
                // treating the rect as unset.
                if(dirty.left == 0 && dirty.top == 0 && dirty.right == 0 && dirty.bottom == 0) {
                    dirty.set(fx, fy, fx, fy);
                } else {
                    dirty.union(fx, fy);
                }
                fallbackNeeded = false;
            }
        }
    }

    // Animated move to a point, zoom level unchanged.
    public final void animateToPoint(double lat, double lon) {
        MapController controller = (MapController) mapView.getController();
        controller.setAnimated(true);
        // The GeoPoint from getStyleHolder is overwritten with the target before being handed to
        // the controller; centerOnPoint and zoomToPoint fill it the same way.
        GeoPoint point = TextStyles.getStyleHolder();
        point.setLatitude(lat);
        point.setLongitude(lon);
        controller.animateTo(point);
    }

    // Center the map on a point, zoom level unchanged.
    public final void centerOnPoint(double lat, double lon) {
        MapController controller = (MapController) mapView.getController();
        controller.setAnimated(true);
        GeoPoint point = TextStyles.getStyleHolder();
        point.setLatitude(lat);
        point.setLongitude(lon);
        controller.setCenter(point);
    }

    // Zoom to the level derived from `referenceZoom` (capped at the max zoom) and center on a point.
    public final void zoomToPoint(double referenceZoom, double latitude, double longitude) {
        MapView map = mapView;
        MapController controller = (MapController) map.getController();
        controller.setAnimated(true);

        // Example: if zoomForLatitude gives 19 and the map's maximum is 18, the target becomes 18.
        int zoom = Math.min(map.getMaxZoomLevel(), MathUtils.zoomForLatitude(referenceZoom));
        // The zoom is only set when it differs from the current smooth level, so an unchanged
        // level costs nothing before recentering.
        if(zoom != map.getZoomLevel(true)) {
            MapView internal = (MapView) controller.mapView;
            internal.setZoomLevel(zoom);
        }

        GeoPoint point = TextStyles.getStyleHolder();
        point.setLatitude(latitude);
        point.setLongitude(longitude);
        controller.setCenter(point);
    }

    // Passes the live position to the track layer, throttled by zoom level
    // (333 ms below zoom 15, 200 ms at 15, 100 ms from 16).
    public final void updateLocation(ConfigMarker location, long now) {
        // Without a track layer, location updates are dropped.
        PolylineOverlay track = trackLayer;
        if(track == null) {
            return;
        }

        // An empty track never accepts a position. Otherwise an update needs enough time since
        // lastTapTime: at zoom 15 the interval is 200 ms, so a call 150 ms after the last accepted
        // one returns early.
        boolean shouldUpdate = track.points.size() > 0;
        if(shouldUpdate) {
            long interval = now - lastTapTime;
            int zoom = mapView.getZoomLevel();
            long frequency;
            if(zoom >= 16) frequency = 100L;
            else if(zoom >= 15) frequency = 200L;
            else frequency = 333L;
            shouldUpdate = interval >= frequency;
        }
        if(!shouldUpdate) {
            return;
        }

        // Only accepted calls move the timestamp, so skipped calls do not extend the wait.
        lastTapTime = now;
        GeoPoint loc = (GeoPoint) location;
        double lat = loc.getLatitude();
        double lon = loc.getLongitude();

        // (0, 0) means no position. The stored location is cleared once, with a recenter flag and
        // zeroed indices; later (0, 0) calls change nothing.
        if(lat == 0.0 && lon == 0.0) {
            if(track.lastLocation != null) {
                track.lastLocation = null;
                track.needsRecenter = true;
                track.nearestIndex = 0;
                track.tempCount = 0;
            }
            return;
        }

        Location stored = track.lastLocation;
        // The stored point is rewritten when it is missing, when either axis moved by more than
        // 1e-5 degrees, or when tempCount is nonzero. Smaller moves leave the track as it is.
        if(stored == null
                || Math.abs(stored.getLatitude() - lat) > 1.0E-5
                || Math.abs(stored.getLongitude() - lon) > 1.0E-5
                || track.tempCount != 0) {
            if(stored == null) {
                // The Location object is created once and then reused for later positions.
                stored = new Location("gps");
            }
            stored.setLatitude(lat);
            stored.setLongitude(lon);
            track.lastLocation = stored;
            track.needsRecenter = true;
            // The nearest-point search is rerun from the stored location with 0 as its first
            // argument, and tempCount is zeroed after it.
            track.updateNearest(0, stored);
            track.tempCount = 0;
        }
    }

    // MapHost
    public final double getZoomLevel(boolean smooth) {
        // MapHost methods delegate straight to mapView.
        return mapView.getZoomLevel(smooth);
    }

    public final void invalidateMap() {
        mapView.invalidate();
    }

    public final void drawPath(PinOverlay pathView, CachedOverlay overlay, MapView map,
                               int panelHeight, int requestedDetail, boolean animateCamera,
                               boolean forceZoom, boolean forceAnimateFix, boolean followLiveFix,
                               boolean includeStartPoint, boolean enforceMaxGap) {
        // The overlay's own rect is cleared each call, so no bounds carry over from an earlier
        // call.
        Rect dirty = overlay.dirtyRect;
        dirty.setEmpty();

        // A GPS fix is preferred; the fallback location is used only when no GPS fix exists.
        Location bestLocation = AppState.getLastGpsLocation(true);
        if(bestLocation == null) {
            bestLocation = AppState.getFallbackLocation(true);
        }

        double liveLat = 0.0;
        double liveLon = 0.0;
        if(bestLocation != null) {
            liveLat = bestLocation.getLatitude();
            liveLon = bestLocation.getLongitude();
            Location last = lastLocation;
            // lastLocation is replaced only when nothing was stored, or the stored point was (0,
            // 0) and the new one has both coordinates nonzero. So it keeps the first usable fix
            // rather than following each one. Either case unlocks the camera.
            boolean reset = last == null || ((last.getLatitude() == 0.0 && last.getLongitude() == 0.0)
                    && (liveLat != 0.0 && liveLon != 0.0));
            if(reset) {
                AppState.cameraLockUntil = 0L;
                lastLocation = bestLocation;
            }
        } else if(lastLocation != null) {
            AppState.cameraLockUntil = 0L;
            lastLocation = null;
        }

        List markers = (pathView != null) ? pathView.itemList : null;
        int detailCount = 0;
        if(markers != null) {
            // The count is marker 0 plus one per requested point, limited by the list. Example: 3
            // points and 5 markers give 4. A count of 1 or less leaves nothing but marker 0, so
            // markers are dropped.
            detailCount = Math.min(markers.size(), requestedDetail + 1);
            if(detailCount <= 1) {
                markers = null;
            }
        }

        // No active route: hasFix is cleared, the overlay is trimmed through trimToFirst, and the
        // camera moves only when followLiveFix is off.
        if(AppState.routeCount <= 0) {
            if (hasFix)
                hasFix = false;
            overlay.trimToFirst();
            if (!followLiveFix) {
                if (markers != null) {
                    // forceZoom doubles as includeOffsetMarkers here, so a forced call frames only
                    // marker 1.
                    addPointsToRect(dirty, markers, liveLat, liveLon, detailCount, forceZoom, false, enforceMaxGap);
                    // No marker point framed but a fix exists: zoom 17 at the fix, shifted for the
                    // panel, unless the camera lock is still running. The method then returns
                    // without calling refresh.
                    if (dirty.height() == 0 && dirty.width() == 0 && (liveLat != 0.0 || liveLon != 0.0)) {
                        if(SystemClock.elapsedRealtime() > AppState.cameraLockUntil) {
                            ViewStateMarker ctrl = map.getController();
                            GeoPoint loc = new GeoPoint(liveLat, liveLon);
                            // computeOffset turns the panel height into an offset so the point is
                            // not hidden behind the panel.
                            int offset = ArrayUtils.computeOffset(map, panelHeight);
                            ((MapController) ctrl).setZoomAt(loc, 17, offset);
                        }
                        return;
                    }
                    overlay.refresh(map, dirty, panelHeight, animateCamera, forceAnimateFix, false);
                } else if((liveLat != 0.0 || liveLon != 0.0) && SystemClock.elapsedRealtime() > AppState.cameraLockUntil) {
                    ViewStateMarker ctrl = map.getController();
                    GeoPoint loc = new GeoPoint(liveLat, liveLon);
                    int offset = ArrayUtils.computeOffset(map, panelHeight);
                    ((MapController) ctrl).setZoomAt(loc, 17, offset);
                }
            }
        } else {
            // First call after routes appear resets AppState.routeSetTime.
            if(!hasFix) {
                AppState.routeSetTime = 0L;
                hasFix = true;
            }

            if(markers != null) {
                // Frames destination marker 1, the live fix if within 10 km, and start marker 0
                // when it is shown and includeStartPoint is set.
                if(forceZoom) {
                    // markers is non-null only when detailCount > 1, so index 1 exists here. The
                    // destination point starts the rect afresh.
                    OffsetMarkerItem destMarker = (OffsetMarkerItem) markers.get(1);
                    if(destMarker.hasOffset) {
                        GeoPoint destPoint = (GeoPoint) destMarker.point;
                        int py = destPoint.latitudeE6;
                        int px = destPoint.longitudeE6;
                        dirty.set(px, py, px, py);

                        // The live fix joins within 10 km of the destination, or when both
                        // enforceMaxGap and AppState.skipDistanceCheck are set.
                        boolean fallbackNeeded = (liveLat != 0.0 || liveLon != 0.0);
                        if(fallbackNeeded && ((enforceMaxGap && AppState.skipDistanceCheck)
                                || AppState.distanceMeters(destPoint.getLatitude(), destPoint.getLongitude(), liveLat, liveLon) < 10000.0)) {
                            int fx = (int) (liveLon * 1E6);
                            int fy = (int) (liveLat * 1E6);
                            dirty.union(fx, fy);
                        }
                    } else if(liveLat != 0.0 || liveLon != 0.0) {
                        // Hidden destination: the rect is just the live fix.
                        int fy = (int) (liveLat * 1E6);
                        int fx = (int) (liveLon * 1E6);
                        dirty.set(fx, fy, fx, fy);
                    } else {
                        // Neither a destination nor a fix: the rect stays empty.
                        dirty.setEmpty();
                    }

                    // The start marker adds its point only when includeStartPoint is set and the
                    // marker is shown. It reuses the left/top test for an unset rect.
                    if(includeStartPoint && ((OffsetMarkerItem) markers.get(0)).hasOffset) {
                        OffsetMarkerItem startMarker = (OffsetMarkerItem) markers.get(0);
                        GeoPoint startPoint = (GeoPoint) startMarker.point;
                        int py = startPoint.latitudeE6;
                        int px = startPoint.longitudeE6;
                        if(dirty.left == 0 && dirty.top == 0) {
                            dirty.set(px, py, px, py);
                        } else {
                            dirty.union(px, py);
                        }
                    }
                } else {
                    // Without forceZoom, markers from index 2 onward are framed, together with the
                    // fix.
                    addPointsToRect(dirty, markers, liveLat, liveLon, detailCount, false, true, enforceMaxGap);
                }
            } else if(liveLat != 0.0 || liveLon != 0.0) {
                // No markers: the rect is only the live fix, if there is one.
                int fy = (int) (liveLat * 1E6);
                int fx = (int) (liveLon * 1E6);
                dirty.set(fx, fy, fx, fy);
            }

            // An all-zero rect is passed to refresh as null, which means no bounds.
            Rect boundary = (dirty.left == 0 && dirty.top == 0 && dirty.right == 0 && dirty.bottom == 0) ? null : dirty;
            overlay.refresh(map, boundary, panelHeight, animateCamera, forceAnimateFix, followLiveFix);
        }
    }

    // Fits the camera to a route bounding box: pads the box, re-centers when the visible span
    // already matches it (throttled unless forced), otherwise changes the zoom level.
    public final void fitRouteBounds(MapView map, ViewStateMarker ctrl, Rect bbox, int panelHeight, boolean force) {
        int left = bbox.left;
        int top = bbox.top;
        int right = bbox.right;
        int bottom = bbox.bottom;

        // Returns before any change when left >= right and top <= bottom, so bbox stays untouched
        // in that case.
        if(left >= right && top <= bottom) {
            return;
        }

        // Spans of the projection's current bounds, in E6 units, used below to judge the present
        // zoom.
        BoundingBox2 pb = map.getProjection().bounds;
        int bbWidth = Math.abs(pb.lonMax - pb.lonMin);
        int bbHeight = Math.abs(pb.latMax - pb.latMin);

        float absH = Math.abs(bbox.height());
        int paddingY = MathUtils.roundToInt(absH * 0.1f);
        int paddingYSmall = MathUtils.roundToInt(0.05f * absH);
        int paddingX = MathUtils.roundToInt(Math.abs(bbox.width()) * 0.1f);

        // With a panel, the top padding is the panel's share of the map height applied to the box
        // height, plus 5%. Example: a 300 px panel on a 1200 px map and a box height of 100000
        // give 25000 + 5000 = 30000. Without a panel it is 10%.
        int paddingTop = panelHeight > 0 ? (int) ((float) panelHeight / map.getHeight() * absH) + paddingYSmall : paddingY;
        // The center is read before padding, so the uneven top padding does not move it.
        int centerY = bbox.centerY();

        // bbox is padded in place, so the caller's rect holds the padded box even after the early
        // return below.
        bbox.set(left - paddingX, top - paddingTop, right + paddingX, bottom + paddingYSmall);

        if(bbWidth == 0 || bbHeight == 0) {
            return;
        }

        // A further 20% margin sets the size the visible area should match.
        int extH = (int) (bbox.height() * 1.2f);
        int extW = (int) (bbox.width() * 1.2f);

        long now = SystemClock.elapsedRealtime();
        int offset = ArrayUtils.computeOffset(map, panelHeight);
        // The zoom is kept when the longitude span lies in [0.9, 1.15) times extH and the latitude
        // span lies in [0.9, 1.15) times extW. Any value outside either range leads to a zoom
        // change.
        boolean tooMuchZoomOut = bbWidth < extH * 0.9;
        boolean tooSmallZoom = bbWidth >= extH * 1.15;
        boolean tooWide = bbHeight < extW * 0.9;
        boolean tooTall = bbHeight >= extW * 1.15;

        if(!tooMuchZoomOut && !tooSmallZoom && !tooWide && !tooTall) {
            // Recentering inside the throttle window is skipped unless forced. This path returns
            // before nextFocusTime is advanced.
            if(!force && now < nextFocusTime) {
                return;
            }

            GeoPoint center = TextStyles.getStyleHolder();
            int newCenterX = bbox.centerX();
            // The vertical center is shifted by the panel offset so the box sits above the panel.
            center.latitudeE6 = centerY + offset;
            center.longitudeE6 = newCenterX;

            MapController controller = (MapController) ctrl;
            LatLonPair tmp = (LatLonPair) controller.tmpPoint;
            ((MapView) controller.mapView).getProjection().snapTo(center, tmp);
            // snapTo writes into the controller's tmpPoint, and its x and y go to scrollTo.
            controller.scrollTo(tmp.x, tmp.y);
            return;
        }

        // No zoom change is started while the map is animating, but the throttle below is still
        // advanced.
        if(!map.animating) {
            GeoPoint center = TextStyles.getStyleHolder();
            int newCenterX = bbox.centerX();
            center.latitudeE6 = centerY;
            center.longitudeE6 = newCenterX;

            MapController controller = (MapController) ctrl;
            MapView internal = (MapView) controller.mapView;
            BoundingBox2 visible = internal.getBoundingBox();
            int boxWidth = Math.abs(visible.lonMax - visible.lonMin);
            int boxHeight = Math.abs(visible.latMax - visible.latMin);

            if((extH > 0 || extW > 0) && boxWidth > 0 && boxHeight > 0 && !internal.animating) {
                // The ratio is how much larger the wanted box is than the visible span, taking the
                // worse of the two axes.
                float ratio = Math.max((float) extH / boxWidth, (float) extW / boxHeight);
                int currentZoom = internal.getZoomLevel();
                // Number of halvings/doublings needed to fit the box
                int zoomSteps = 0;
                // The loop counts doublings until the power of two exceeds the ratio. Ratio 3
                // gives 2 steps (2, then 4), so the zoom drops 2 levels and the span grows 4
                // times.
                int stepIndex = 1;

                if(ratio > 1.0f) {
                    int p = 1;
                    while(p <= ratio) {
                        p <<= 1;
                        zoomSteps = stepIndex;
                        stepIndex++;
                    }
                    controller.setZoomAt(center, currentZoom - zoomSteps, offset);
                } else if(ratio < 0.5) {
                    // Zooming in uses one step fewer than the count. Ratio 0.3 gives inverse 3.33
                    // and 2 steps, so one level in, after which the box fills 0.6 of the view.
                    float inverse = 1.0f / ratio;
                    int p = 1;
                    while(p <= inverse) {
                        p <<= 1;
                        zoomSteps = stepIndex;
                        stepIndex++;
                    }
                    controller.setZoomAt(center, zoomSteps + currentZoom - 1, offset);
                } else if(!internal.animating) {
                    center.latitudeE6 += offset;
                    LatLonPair tmp = (LatLonPair) controller.tmpPoint;
                    ((MapView) controller.mapView).getProjection().snapTo(center, tmp);
                    controller.scrollTo(tmp.x, tmp.y);
                }
            }
        }

        // Reached only after the zoom branch, so for 10 s after it only a forced call recenters.
        nextFocusTime = now + 10000L;
    }

    // Decodes the route polyline of the request into `routeLayer`, updating only changed points,
    // and invalidates the map.
    public final void updateRouteData(RouteRequest routeRequest) {
        if(pathOverlay != null) {
            // The overlay's markers are also refreshed from the request, with 5 as the first
            // argument.
            pathOverlay.updateMarkers(5, routeRequest);
        }

        ClusterManager layer = routeLayer;
        if(layer != null) {
            PriceInfo pricing = routeRequest.pricing;
            // The encoded polyline is read from pricing.endpoint. A missing pricing object is
            // handled like an empty string.
            String routeCoords = (pricing != null) ? pricing.endpoint : null;
            ArrayList points = layer.points;
            // An identical string to currentTag skips all work. The tag is stored before decoding,
            // so a string that fails to decode is not retried.
            if(routeCoords != null && routeCoords.length() != 0) {
                // Encoded coordinate string changed; decode the new route and compare.
                if(!ObjectUtils.safeEquals(routeCoords, layer.currentTag)) {
                    layer.currentTag = routeCoords;
                    double[][] decoded = CharMapper.decodePolyline(routeCoords);
                    // A failed decode resets a non-empty layer.
                    if(decoded == null) {
                        if(points.size() > 0) {
                            layer.reset();
                        }
                    } else {
                        int oldCount = points.size();
                        // Only the common prefix is compared in place. Example: 10 old points and
                        // 12 decoded ones compare 10 and append 2. A decoded entry with fewer than
                        // two values leaves the old point unchanged.
                        int commonCount = Math.min(oldCount, decoded.length);
                        boolean dirtyFlag = false;
                        // Points are updated in place. drawnUpTo drops to the first changed
                        // index, and only once per decode, since later indices are larger.
                        for(int i = 0; i < commonCount; i++) {
                            LatLonPair existing = (LatLonPair) points.get(i);
                            double[] coord = decoded[i];
                            if(coord == null || coord.length < 2) {
                                continue;
                            }
                            double lat = coord[0];
                            double lon = coord[1];
                            // x holds latitude and y longitude. Double.compare also catches a sign
                            // flip of zero.
                            if(Double.compare(existing.x, lat) != 0) {
                                existing.x = lat;
                                if(!dirtyFlag) {
                                    if(layer.drawnUpTo > i) {
                                        layer.drawnUpTo = i;
                                    }
                                    dirtyFlag = true;
                                }
                            }
                            if(Double.compare(existing.y, lon) != 0) {
                                existing.y = lon;
                                if(!dirtyFlag) {
                                    if(layer.drawnUpTo > i) {
                                        layer.drawnUpTo = i;
                                    }
                                    dirtyFlag = true;
                                }
                            }
                        }
                        // Appended entries skip invalid coordinates, so the list can end shorter
                        // than the decoded array.
                        if(decoded.length > commonCount) {
                            for(int i = commonCount; i < decoded.length; i++) {
                                double[] coord = decoded[i];
                                if(coord != null && coord.length >= 2) {
                                    points.add(new LatLonPair(coord[0], coord[1]));
                                    // projectedPoints is kept the same length as points.
                                    layer.projectedPoints.add(new LatLonPair());
                                }
                            }
                        } else if(oldCount > commonCount) {
                            // Removal runs from the end so lower indices stay valid. drawnUpTo is
                            // capped at the new length.
                            for(int i = oldCount - 1; i >= commonCount; i--) {
                                points.remove(i);
                                layer.projectedPoints.remove(i);
                            }
                            if(layer.drawnUpTo > commonCount) {
                                layer.drawnUpTo = commonCount;
                            }
                        }
                        // The nearest index is recomputed from the stored location, starting at
                        // tempCount, or reset to 0 when there is none.
                        Location stored = layer.lastLocation;
                        if(stored == null) {
                            layer.nearestIndex = 0;
                        } else {
                            layer.updateNearest(layer.tempCount, stored);
                        }
                    }
                }
            } else if(points.size() > 0) {
                // A missing or empty polyline resets a non-empty layer.
                layer.reset();
            }
        }
        // Invalidates even when no layers exist.
        mapView.invalidate();
    }

    // Updates the route markers from the order's points and, depending on the order status,
    // the route layers and the camera.
    public final void applyRoute(DriverOrder driverOrder, int panelHeight, boolean animateCamera, boolean enforceMaxGap) {
        MapView map = mapView;
        PinOverlay pathOverlay = this.pathOverlay;
        // Only status 7 keeps this true by the time drawPath runs.
        boolean includeStartPoint = true;
        if(pathOverlay != null) {
            pathOverlay.alpha = 255;
            Drawable icon = pathOverlay.icon;
            LazyConfig[] items = pathOverlay.items;
            int itemsLen = items.length;
            double[][] epCache = driverOrder.points;
            List markers = pathOverlay.itemList;
            int markersSize = markers.size();
            int epCacheLen = (epCache != null) ? epCache.length : 0;
            double destLat = driverOrder.prevOrderLat;
            double destLon = driverOrder.prevOrderLon;
            // The number of existing markers after index 0 that will get a point. Example: 4
            // markers and 6 points give 3, so markers 1 to 3 are reused and 3 more are appended.
            int routeEndIndex = Math.max(0, Math.min(markersSize - 1, epCacheLen));

            if(markers.size() <= 0) {
                markers.add(new OffsetMarkerItem(icon, destLat, destLon, 2));
            } else {
                OffsetMarkerItem marker = (OffsetMarkerItem) markers.get(0);
                if(marker == null) {
                    marker = new OffsetMarkerItem(icon, destLat, destLon, 2);
                    markers.set(0, marker);
                } else {
                    // Marker 0 is shown only for status 7 with a nonzero previous-order position.
                    boolean hasOffset = (destLat != 0.0 || destLon != 0.0) && (driverOrder.status == 7);
                    if(hasOffset) {
                        marker.setOffset(destLat, destLon);
                    } else {
                        marker.hasOffset = false;
                    }
                }
            }

            int markerIdx = 1;
            // Icons cycle through items: with 3 items, marker 5 gets items[1]. A null slot gets a
            // new marker; an invalid point hides the existing one.
            while(markerIdx < routeEndIndex + 1) {
                MainActivity activity;
                Resources resources;
                double[] ep;
                OffsetMarkerItem markerItem;
                if(epCache != null) {
                    ep = epCache[markerIdx - 1];
                } else {
                    ep = null;
                }
                markerItem = (OffsetMarkerItem) markers.get(markerIdx);
                activity = pathOverlay.activity;
                resources = pathOverlay.resources;

                if(ep == null || ep.length < 2) {
                    if(markerItem != null) {
                        markerItem.hasOffset = false;
                    }
                } else if(markerItem == null) {
                    markerItem = new OffsetMarkerItem(MarkerFactory.createMarker(activity, resources, items[(markerIdx - 1) % itemsLen]), ep[0], ep[1], 1);
                    markers.set(markerIdx, markerItem);
                } else {
                    markerItem.setOffset(ep[0], ep[1]);
                }
                markerIdx++;
            }

            // Markers beyond the point count are hidden, not removed, so their slots can be reused
            // on a later call.
            while(routeEndIndex + 1 < markersSize) {
                OffsetMarkerItem markerItem = (OffsetMarkerItem) markers.get(routeEndIndex + 1);
                if(markerItem != null) {
                    markerItem.hasOffset = false;
                }
                routeEndIndex++;
            }

            // Points with no marker yet get appended ones. An invalid point still gets a marker,
            // placed at (0, 0).
            while(markerIdx < epCacheLen + 1) {
                double[] ep;
                if(epCache != null) {
                    ep = epCache[markerIdx - 1];
                } else {
                    ep = null;
                }
                MainActivity activity = pathOverlay.activity;
                Resources resources = pathOverlay.resources;
                LazyConfig configMarker = items[(markerIdx - 1) % itemsLen];
                LazyConfig drawable;
                double epLat;
                double epLon;
                if(ep == null || ep.length < 2) {
                    drawable = configMarker;
                    epLat = 0.0;
                    epLon = 0.0;
                } else {
                    drawable = configMarker;
                    epLat = ep[0];
                    epLon = ep[1];
                }
                markers.add(new OffsetMarkerItem(MarkerFactory.createMarker(activity, resources, drawable), epLat, epLon, 1));
                markerIdx++;
            }

            // Called once after all list changes.
            pathOverlay.syncItems();
        }

        CachedOverlay cachedOverlay = overlayItem;

        if(cachedOverlay != null) {
            // The overlay is hidden when bit 0x400 of flags is set. It is also hidden when a zoom
            // request is newer than the last auto zoom and at least 10 s have passed since that
            // zoom, or when zoomAttempts is at most 1.
            boolean fakeRide = (driverOrder.flags & 0x400) != 0;
            if(!fakeRide) {
                long lastZoom = AppState.lastAutoZoomTime;
                fakeRide = AppState.lastZoomRequest > lastZoom && (SystemClock.elapsedRealtime() - lastZoom >= 10000L);
            }
            cachedOverlay.hidden = fakeRide || AppState.zoomAttempts <= 1L;

            boolean followDriver = followMode;
            ClusterManager pathTrailLayer = trackLayer;
            ClusterManager altRouteLayer2 = altRouteLayer;
            int status = driverOrder.status;
            // Statuses 0 and 4 to 8 go on to forced framing after the switch. Statuses 2 and 3
            // draw without forceZoom. Any other status, -1 included, only refreshes without
            // bounds.
            switch(status) {
                case 0:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    break;

                case 2:
                case 3: {
                    // A new status clears the camera lock so the new mode can move the camera at
                    // once.
                    if(lastRouteMode != status) {
                        lastRouteMode = status;
                        AppState.cameraLockUntil = 0L;
                    }

                    GeoPoint[] ep = null;
                    // With routes and trail points, the trail layer is filled and the alternate
                    // layer cleared; otherwise the reverse.
                    if(AppState.routeCount > 0) {
                        ep = driverOrder.epToCache;
                    }
                    if(ep == null || ep.length == 0) {
                        ArrayUtils.fillCluster(driverOrder.epCache, altRouteLayer2);
                        ArrayUtils.clearCluster(pathTrailLayer);
                    } else {
                        ArrayUtils.fillCluster(ep, pathTrailLayer);
                        ArrayUtils.clearCluster(altRouteLayer2);
                    }

                    int detailCount = (driverOrder.points != null) ? driverOrder.points.length : 0;
                    // applyRoute's enforceMaxGap goes in the forceAnimateFix slot, and the
                    // distance-check argument is always true here.
                    drawPath(pathOverlay, cachedOverlay, map, panelHeight, detailCount, animateCamera, false, enforceMaxGap, followDriver, false, true);

                    ArrayUtils.clearCluster(routeLayer);
                    map.invalidate();
                    return;
                }

                default: {
                    // Only status -1 keeps the alternate route; the trail is cleared for every
                    // status in this branch.
                    if(status == -1) {
                        ArrayUtils.fillCluster(driverOrder.epCache, altRouteLayer2);
                    } else {
                        ArrayUtils.clearCluster(altRouteLayer2);
                    }
                    ArrayUtils.clearCluster(pathTrailLayer);

                    if(lastRouteMode != status) {
                        lastRouteMode = status;
                        AppState.cameraLockUntil = 0L;
                        // On a status change, stale bounds are cleared before the refresh below.
                        Rect dirty = cachedOverlay.dirtyRect;
                        if(dirty.left != 0 || dirty.top != 0 || dirty.right != 0 || dirty.bottom != 0) {
                            dirty.setEmpty();
                        }
                    }

                    cachedOverlay.refresh(map, null, panelHeight, animateCamera, false, followDriver);
                    ArrayUtils.clearCluster(routeLayer);
                    map.invalidate();
                    return;
                }
            }

            boolean skipDistanceCheck;
            // Status 7 keeps the distance check and the start point. Statuses 5 and 6 keep the
            // check but drop the start point. Statuses 0, 4 and 8 skip the check and drop the
            // start point.
            if(status == 7) {
                skipDistanceCheck = false;
            } else if(status != 5 && status != 6) {
                skipDistanceCheck = true;
                includeStartPoint = false;
            } else {
                skipDistanceCheck = false;
                includeStartPoint = false;
            }

            if(lastRouteMode != status) {
                lastRouteMode = status;
                AppState.cameraLockUntil = 0L;
            }

            // The trail layer is filled only while routes exist.
            ArrayUtils.fillCluster(driverOrder.epCache, altRouteLayer2);
            if(AppState.routeCount > 0) {
                ArrayUtils.fillCluster(driverOrder.epToCache, pathTrailLayer);
            } else {
                ArrayUtils.clearCluster(pathTrailLayer);
            }

            int detailCount = (driverOrder.points != null) ? driverOrder.points.length : 0;
            // The computed skipDistanceCheck goes in drawPath's final slot, which that method
            // forwards as the distance-check skip flag.
            drawPath(pathOverlay, cachedOverlay, map, panelHeight, detailCount, animateCamera, true, enforceMaxGap, followDriver, includeStartPoint, skipDistanceCheck);
        }

        // Reached when the overlay is missing or after forced framing. Every exit of applyRoute
        // clears the route layer and invalidates.
        ArrayUtils.clearCluster(routeLayer);
        map.invalidate();
    }

    public final void setRoutePoints(RatingInfo[] ratingInfos, RouteRequest routeRequest) {
        if(overlayItem != null) {
            // The overlay gets the rating items and the markers are refreshed from the request,
            // with 1 as the first argument.
            overlayItem.setItems(ratingInfos);
        }
        if(pathOverlay != null) {
            pathOverlay.updateMarkers(1, routeRequest);
        }
        ArrayUtils.clearCluster(routeLayer);
        mapView.invalidate();
    }

    // Shows a single selected marker at `position`; with null, removes all but the first marker
    // and deselects it.
    public final void setMarkerPosition(GeoPoint position) {
        OffsetMarkerRenderer layer = drawLayer;
        if(layer != null) {
            List markers = layer.itemList;
            // Only the first maxItems entries are handled.
            int count = Math.min(markers.size(), layer.maxItems);

            if(position == null) {
                if(count <= 0)
                    return;

                boolean changed = false;

                // Extra markers are removed from the end down to index 1, with syncItems after
                // each removal.
                if(count > 1) {

                    for(int i = count - 1; i > 0; i--) {
                        OverlayItem removed = (OverlayItem) markers.remove(i);
                        layer.syncItems();
                        changed = true;
                    }
                }

                // Marker 0 is kept but deselected. The map is redrawn only when a marker was
                // removed or a selection changed.
                SelectableMarker marker = (SelectableMarker) layer.getItem(0);
                if(marker.selected) {
                    marker.selected = false;
                    changed = true;
                }

                if (!changed) {
                    return;
                }
            } else {
                boolean shouldAdd = false;
                boolean updated = false;

                if(count > 0) {
                    // More than one marker: the list is cleared and a single fresh marker is
                    // added.
                    if(count > 1) {
                        markers.clear();
                        shouldAdd = true;
                        updated = true;
                    } else {
                        // A lone marker is moved in place using E6 values and selected, and it
                        // counts as a change only if something differed.
                        SelectableMarker marker = (SelectableMarker) layer.getItem(0);
                        GeoPoint pos = (GeoPoint) marker.point;

                        int newY = position.latitudeE6;
                        int newX = position.longitudeE6;

                        if((pos.latitudeE6 != newY)) {
                            pos.latitudeE6 = newY;
                            updated = true;
                        }
                        if(pos.longitudeE6 != newX) {
                            pos.longitudeE6 = newX;
                            updated = true;
                        }

                        boolean wasUnselected = !marker.selected;
                        marker.selected = true;

                        if(wasUnselected) {
                            updated = true;
                        }
                    }
                } else {
                    // An empty list gets a new marker.
                    shouldAdd = true;
                    updated = true;
                }

                if(shouldAdd) {
                    GeoPoint point = new GeoPoint(position.latitudeE6, position.longitudeE6);
                    SelectableMarker marker = new SelectableMarker(point);
                    marker.selected = true;
                    int mode = layer.padding;
                    // The marker mode comes from layer.padding, with 0 replaced by 2.
                    marker.mode = (mode == 0) ? 2 : mode;
                    markers.add(marker);
                    layer.syncItems();
                }

                // No position or selection change means no redraw.
                if(!updated) {
                    return;
                }
            }
            mapView.invalidate();
        }
    }

}
