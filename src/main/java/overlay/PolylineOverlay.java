/*
 * Draws a route polyline on a MapView and tracks which route point lies nearest to a location.
 * draw projects newly added points once into projectedPoints at the projection's maximum zoom and
 * remembers its progress in drawnUpTo. It then converts the padded visible box into the same
 * coordinates and walks the route backwards, batching visible segments into lineBuffer for
 * Canvas.drawLines. When lastLocation is set, the walk stops at nearestIndex and ends at
 * locationPoint, which is reprojected only when needsRecenter is true. updateNearest sets
 * nearestIndex for draw and fills cachedLocations along the way.
 */
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;

import java.util.ArrayList;

import app.mapview.MapProjection;
import app.mapview.MapView;
import app.market.ArrayUtils;
import geo.WebMercator;
import geometry.BoundingBox;
import geometry.LatLonPair;

/**
 * Keeps points and projectedPoints as parallel lists. draw reads projectedPoints with get, so it
 * needs a LatLonPair at every index below points.size(). In points, x holds the latitude and y
 * the longitude.
 */
public abstract class PolylineOverlay extends Overlay {
    /**
     * Shared zero-length array, so lineBuffer is never null and is grown on the first draw.
     */
    public static final float[] EMPTY = {};
    public final float strokeWidth;
    /**
     * Zoom level above which draw doubles the stroke width; the constructor fixes it at 16.
     */
    public final int baseZoom;
    public final Paint paint = new Paint();
    /**
     * Receives scaleDown results in draw and is overwritten for each point.
     */
    public final LatLonPair scratchPoint = new LatLonPair();
    /**
     * Box spanning two consecutive raw points, tested against viewBox to decide whether a segment
     * is drawn.
     */
    public final BoundingBox boundingBox = new BoundingBox();
    /**
     * Visible area padded by half the stroke, converted by draw into the projected points'
     * coordinates.
     */
    public final BoundingBox viewBox = new BoundingBox();
    /**
     * Projected position of lastLocation, reused across draws until needsRecenter asks for a new
     * projection.
     */
    public final LatLonPair locationPoint = new LatLonPair();
    public final Matrix matrix = new Matrix();
    /**
     * Two corners of viewBox as x,y pairs, handed to Matrix.mapPoints.
     */
    public final float[] pointBuffer = new float[4];
    public final ArrayList points = new ArrayList();
    public final ArrayList projectedPoints = new ArrayList();
    public int tempCount;
    /**
     * Filled by updateNearest with one LatLng per scanned point and trimmed to at most twice
     * points.size().
     */
    public final ArrayList cachedLocations = new ArrayList();
    /**
     * Index where draw's backward walk stops when lastLocation is set; updateNearest writes it.
     */
    public int nearestIndex;
    public Location lastLocation;
    public boolean needsRecenter;
    /**
     * Number of leading points already projected; draw projects only from here on.
     */
    public int drawnUpTo;
    /**
     * Holds x0,y0,x1,y1 groups for drawLines and is flushed at 1000 floats, i.e. 250 segments.
     */
    public float[] lineBuffer = EMPTY;

    public PolylineOverlay(final Context context, final int color, final float strokeWidth) {
        super(context);
        this.strokeWidth = strokeWidth;
        baseZoom = 16;
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Strokes wider than 2 get round joins, round caps and rounded corners.
        if (strokeWidth > 2f) {
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(5));
        }
        paint.setAntiAlias(true);
    }

    @Override
    public final void draw(final Canvas canvas, final MapView mapView, final boolean shadow,
            final BoundingBox projectionBox, final double cameraX, final double cameraY) {
        if (shadow) {
            return;
        }
        final ArrayList points = this.points;
        final int size = points.size();
        // A line needs two points, and this check also guards the get(0) and get(size - 1) calls
        // below.
        if (size < 2) {
            return;
        }
        final MapProjection projection = mapView.getProjection();
        final float rawMultiTouchScale = mapView.getMultiTouchScale();
        float multiTouchScale = rawMultiTouchScale;
        int currentZoom = mapView.getZoomLevel(false);
        // Bring the pinch scale back into [0.75, 4/3] and shift the zoom level to match
        if (multiTouchScale < 0.75f) {
            // For example, a scale of 0.3 doubles to 0.6 and then 1.2, lowering currentZoom by
            // two.
            while (multiTouchScale < 0.75f) {
                multiTouchScale *= 2;
                currentZoom--;
            }
        } else if (multiTouchScale > 1 / 0.75f) {
            while (multiTouchScale > 1 / 0.75f) {
                multiTouchScale /= 2;
                currentZoom++;
            }
        }
        final int baseZoom = this.baseZoom;
        float width = strokeWidth;
        // Width is doubled above baseZoom and divided by the raw pinch scale. For example,
        // strokeWidth 4 with raw scale 2 at zoom 16 normalizes to 1 at zoom 17, giving 4 * 2 / 2 =
        // 4.
        if (rawMultiTouchScale == 1) {
            if (currentZoom > baseZoom) {
                width *= 2.0f;
            }
        } else if (currentZoom > baseZoom) {
            width = width * 2.0f / rawMultiTouchScale;
            // Just across the baseZoom boundary the leftover scale is applied too. For example,
            // raw 1.5 at zoom 16 normalizes to 0.75 at zoom 17, giving strokeWidth * 2 / 1.5 *
            // 0.75 = strokeWidth.
            if (currentZoom == baseZoom + 1 && multiTouchScale < 1.0f) {
                width *= multiTouchScale;
            }
        } else {
            width = width / rawMultiTouchScale;
            if (currentZoom == baseZoom && multiTouchScale > 1.0f) {
                width *= multiTouchScale;
            }
        }
        final Paint paint = this.paint;
        // The Paint is written only when the width changes.
        if (paint.getStrokeWidth() != width) {
            paint.setStrokeWidth(width);
        }
        final double halfWidth = width / 2d;
        final BoundingBox viewBox = this.viewBox;
        viewBox.set(projectionBox);
        // Padding by half the stroke keeps segments just outside the edge whose stroke still
        // reaches into view.
        if (rawMultiTouchScale == 1) {
            viewBox.left -= halfWidth;
            viewBox.top -= halfWidth;
            viewBox.right += halfWidth;
            viewBox.bottom += halfWidth;
        } else {
            // While pinching, the box is scaled by the inverse scale about the pinch point; for
            // example, a raw scale of 0.5 doubles every corner's distance from midPoint.
            final float inverseScale = 1 / rawMultiTouchScale;
            final PointF midPoint = mapView.getMultiTouchScalePoint();
            final Matrix matrix = this.matrix;
            matrix.reset();
            matrix.postScale(inverseScale, inverseScale, midPoint.x, midPoint.y);
            final float[] pointBuffer = this.pointBuffer;
            pointBuffer[0] = (float) viewBox.left;
            pointBuffer[1] = (float) viewBox.top;
            pointBuffer[2] = (float) viewBox.right;
            pointBuffer[3] = (float) viewBox.bottom;
            matrix.mapPoints(pointBuffer);
            viewBox.left = pointBuffer[0] - halfWidth;
            viewBox.top = pointBuffer[1] - halfWidth;
            viewBox.right = pointBuffer[2] + halfWidth;
            viewBox.bottom = pointBuffer[3] + halfWidth;
        }
        final Location lastLocation = this.lastLocation;
        int drawnUpTo = this.drawnUpTo;
        final ArrayList projectedPoints = this.projectedPoints;
        // Project the points added since the previous draw
        for (; drawnUpTo < size; drawnUpTo++) {
            final LatLonPair point = (LatLonPair) points.get(drawnUpTo);
            final double latitude = point.x;
            final double longitude = point.y;
            final LatLonPair scratch = (LatLonPair) projectedPoints.get(drawnUpTo);
            WebMercator.latLonToPixelF(latitude, longitude, projection.maxZoom, scratch);
        }
        // Saved so the next draw projects only newer points; the stored coordinates hold only for
        // the maxZoom they were made with.
        this.drawnUpTo = drawnUpTo;
        // Convert the view box to the coordinates of the projected points
        final int delta = projection.maxZoom - projection.zoom;
        final int halfSize = projection.halfSize;
        // For example, maxZoom 18 and zoom 15 give delta 3 and tileScale 8, so a view x maps to (x
        // + halfSize) * 8.
        final double tileScale = Math.pow(2.0, delta);
        final double rawLeft = viewBox.left;
        final double rawRight = viewBox.right;
        final double rawBottom = viewBox.bottom;
        final double rawTop = viewBox.top;
        final double scaledHalfSize = halfSize;
        final double x0 = (rawLeft + scaledHalfSize) * tileScale;
        final double x1 = (rawRight + scaledHalfSize) * tileScale;
        final double y0 = (rawBottom + scaledHalfSize) * tileScale;
        final double y1 = (rawTop + scaledHalfSize) * tileScale;
        // min and max keep left at or below right and top at or below bottom whichever way the raw
        // corners came out.
        viewBox.set(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1));
        int i;
        LatLonPair scratch;
        // Without a location, the walk ends at point 0. With one, it ends at nearestIndex followed
        // by locationPoint, so points before nearestIndex are not drawn.
        if (lastLocation == null) {
            i = 1;
            scratch = (LatLonPair) projectedPoints.get(0);
        } else {
            i = nearestIndex;
            scratch = locationPoint;
            if (needsRecenter) {
                WebMercator.latLonToPixelF(lastLocation.getLatitude(), lastLocation.getLongitude(), projection.maxZoom, scratch);
                needsRecenter = false;
            }
        }
        final LatLonPair scaledScratch = scratchPoint;
        // Raw coordinates feed the visibility test against viewBox; their scaleDown results are
        // what get drawn.
        projection.scaleDown(scratch, scaledScratch);
        final double currentX0 = scratch.x;
        final double currentY0 = scratch.y;
        final double currentX1 = scaledScratch.x;
        final double currentY1 = scaledScratch.y;
        final LatLonPair last = (LatLonPair) projectedPoints.get(size - 1);
        final double lastRawX = last.x;
        final double lastRawY = last.y;
        final BoundingBox boundingBox = this.boundingBox;
        // The box starts at the last point and takes in each earlier point, so it spans the
        // current segment.
        boundingBox.set(lastRawX, lastRawY, lastRawX, lastRawY);
        projection.scaleDown(last, scaledScratch);
        double prevX = scaledScratch.x;
        double prevY = scaledScratch.y;
        float[] lineBuffer = this.lineBuffer;
        // Allows four floats per remaining segment, capped at 1000 because the buffer is flushed
        // at that size; for example, 101 points with i = 1 need 400.
        final int requiredSize = Math.min(1000, 4 * (size - i));
        if (lineBuffer.length < requiredSize) {
            lineBuffer = new float[requiredSize];
            this.lineBuffer = lineBuffer;
        }
        int bufferCount = 0;
        // Walk back from the second-to-last point; index i - 1 stands for the start point
        for (int j = size - 2; j >= i - 1; j--) {
            double rawX;
            double rawY;
            double pointX;
            double pointY;
            if (j > i - 1) {
                final LatLonPair rawPoint = (LatLonPair) projectedPoints.get(j);
                rawX = rawPoint.x;
                rawY = rawPoint.y;
                projection.scaleDown(rawPoint, scaledScratch);
                pointX = scaledScratch.x;
                pointY = scaledScratch.y;
            } else {
                pointX = currentX1;
                pointY = currentY1;
                rawX = currentX0;
                rawY = currentY0;
            }
            if (rawX < boundingBox.left) {
                boundingBox.left = rawX;
            } else if (rawX > boundingBox.right) {
                boundingBox.right = rawX;
            }
            if (rawY < boundingBox.top) {
                boundingBox.top = rawY;
            } else if (rawY > boundingBox.bottom) {
                boundingBox.bottom = rawY;
            }
            // A segment whose box misses viewBox is not drawn, but prevX still moves on so the
            // next segment starts at this point.
            if (viewBox.left < boundingBox.right && boundingBox.left < viewBox.right
                    && viewBox.top < boundingBox.bottom && boundingBox.top < viewBox.bottom) {
                final double diffX = pointX - prevX;
                final double diffY = pointY - prevY;
                // Skip segments of at most one pixel; the segment to the start point only when it is empty
                if (j == i - 1 ? diffX == 0d && diffY == 0d : !(diffX > 1d) && !(diffX < -1d) && !(diffY > 1d)
                        && !(diffY < -1d)) {
                    // A skipped short step keeps prev as the start, so tiny steps add up until one
                    // spans more than a pixel.
                    pointY = prevY;
                } else {
                    lineBuffer[bufferCount++] = (float) (prevX - cameraX);
                    lineBuffer[bufferCount++] = (float) (prevY - cameraY);
                    lineBuffer[bufferCount++] = (float) (pointX - cameraX);
                    lineBuffer[bufferCount++] = (float) (pointY - cameraY);
                    // Each segment adds four floats, so the count reaches exactly 1000 without
                    // passing it.
                    if (bufferCount == 1000) {
                        canvas.drawLines(lineBuffer, 0, 1000, paint);
                        bufferCount = 0;
                    }
                    prevX = pointX;
                }
            } else {
                prevX = pointX;
            }
            // Resets the box to this point so the next iteration's box covers only the next
            // segment.
            boundingBox.set(rawX, rawY, rawX, rawY);
            prevY = pointY;
        }
        // Draws the segments left after the last full batch.
        if (bufferCount > 0) {
            canvas.drawLines(lineBuffer, 0, bufferCount, paint);
        }
    }

    /**
     * Scans points from 0 to end for the one nearest to location, and later points win ties. If
     * the winner lies before end and its two distances differ by less than 1.0471975511965976,
     * nearestIndex moves to the following point.
     */
    public final void updateNearest(final int index, final Location location) {
        final ArrayList points = this.points;
        final int size = points.size();
        // With zero or one point there is nothing to choose between, so nearestIndex is reset to
        // 0.
        if (size <= 1) {
            nearestIndex = 0;
            return;
        }
        final ArrayList cachedLocations = this.cachedLocations;
        int cachedLength = cachedLocations.size();
        final double baseLat = location.getLatitude();
        final double baseLng = location.getLongitude();
        // For example, 5 points and 14 cached entries gives max 10; indices 13 down to 10 are
        // removed, leaving 10 entries.
        final int max = size << 1;
        if (cachedLength > max) {
            cachedLength--;
            while (cachedLength >= max) {
                cachedLocations.remove(cachedLength);
                cachedLength--;
            }
            cachedLength = max;
        }
        // For example, 8 points with index 3 scans 0 to 3, while index 0 or 8 scans 0 to 7.
        final int end = (index > 0 && index < size ? index : size - 1);
        double minDistance = Double.MAX_VALUE;
        int minIndex = 0;
        for (int i = 0; i <= end; i++) {
            final LatLonPair point = (LatLonPair) points.get(i);
            final double lat = point.x;
            final double lng = point.y;
            final double lat0 = Math.toRadians(baseLat);
            final double lat1 = Math.toRadians(lat);
            final double sinProduct = Math.sin(lat1) * Math.sin(lat0);
            final double cosProduct = Math.cos(lat1) * Math.cos(lat0);
            // Great-circle distance in metres by the spherical law of cosines
            double total = Math.acos(Math.cos(Math.toRadians(lng - baseLng)) * cosProduct + sinProduct) * 6.371E06;
            // The cosine form is imprecise for short distances and acos yields NaN if rounding
            // pushes its argument past 1. Results of 1000 m or less, and NaN results, are
            // recomputed.
            if (!(total > 1000)) {
                // Haversine formula for short distances
                final double sinlat = Math.sin((lat1 - lat0) / 2);
                final double sindlng =
                        Math.sin((Math.toRadians(lng) - Math.toRadians(baseLng)) / 2);
                final double h = Math.cos(lat1) * Math.cos(lat0) * sindlng * sindlng + sinlat * sinlat;
                // Keeps the larger of the two estimates, counting NaN as 0.
                total = Math.max(Double.isNaN(total) ? 0d : total, Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 2 * 6.371E06);
            }
            LatLng latLng;
            // Entries are reused by index and appended only when the cache is short, so entries 0
            // to end mirror the scanned points afterwards.
            if (i < cachedLength) {
                latLng = (LatLng) cachedLocations.get(i);
            } else {
                latLng = new LatLng();
                cachedLocations.add(latLng);
            }
            latLng.latitude = lat;
            latLng.longitude = lng;
            if (total <= minDistance) {
                minDistance = total;
                minIndex = i;
            }
        }
        // When minIndex is below end, minIndex + 1 is at most end and so was cached by the loop.
        if (minIndex >= end) {
            nearestIndex = minIndex;
        } else {
            final LatLng old = (LatLng) cachedLocations.get(minIndex);
            final double oldLat = old.latitude;
            final double oldLng = old.longitude;
            final int nearIndex = minIndex + 1;
            final LatLng mid = (LatLng) cachedLocations.get(nearIndex);
            final double midLat = mid.latitude;
            final double midLng = mid.longitude;
            final double oldDist = ArrayUtils.distance(oldLat, oldLng, midLat, midLng);
            final double candidateDist = ArrayUtils.distance(oldLat, oldLng, baseLat, baseLng);
            final double r = Math.abs(oldDist - candidateDist);
            // The two distances compared are from the nearest point to the next point and from the
            // nearest point to the location.
            if (r < 1.0471975511965976) {
                minIndex += 1;
            }
            nearestIndex = minIndex;
        }
    }
}
