package app.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import geo.BoundingBox2;
import geo.GeoPoint;
import geo.WebMercator;
import geometry.BoundingBox;
import geometry.LatLonPair;
import overlay.Overlay;
import overlay.OverlayController;
import overlay.OverlayItem;

/**
 * The map: a camera over the Web Mercator world and the overlays drawn through it. The camera is
 * a zoom level and a centre in world pixels at that zoom, counted from the middle of the world
 * (centerX = 0 is longitude 0). Drag pans, fling keeps panning, pinch changes the zoom by whole
 * levels, and a tap goes to the markers of the overlays, topmost first.
 */
public class MapView extends ViewGroup {
    public int zoomLevel = 2;
    public int minZoomLevel = 2;
    public int maxZoomLevel = 18;
    public double centerX;
    public double centerY;

    /** Set while a fling or an animated move runs, and while the user's finger is down. */
    public boolean animating;
    public boolean userInteracting;

    public final Scroller scroller;
    public final BoundingBox screenBounds = new BoundingBox();
    public final GeoPoint reusablePoint = new GeoPoint(0, 0);
    public final ArrayList<Overlay> overlays = new ArrayList<>();
    public final MapController controller;
    public final MapProjection projection;

    public float multiTouchScale = 1f;
    public final PointF multiTouchScalePoint = new PointF();

    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private final LatLonPair tapPoint = new LatLonPair();
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        scroller = new Scroller(context);
        controller = new MapController(this);
        gestures = new GestureDetector(context, new Gestures());
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestures());
        projection = new MapProjection(this, this);
    }

    public final List<Overlay> getOverlays() {
        return overlays;
    }

    public final MapController getController() {
        return controller;
    }

    /** The projection of the camera as it is now; the same object, brought up to date. */
    public final MapProjection getProjection() {
        projection.initFrom(this);
        return projection;
    }

    /** The visible area in E6 degrees. */
    public final BoundingBox2 getBoundingBox() {
        return getProjection().bounds;
    }

    public final int getZoomLevel() {
        return zoomLevel;
    }

    /** pending asks for the level that a running change ends at; zoom changes here are instant. */
    public final int getZoomLevel(boolean pending) {
        return zoomLevel;
    }

    public final int getMaxZoomLevel() {
        return maxZoomLevel;
    }

    /** Moves to zoom, kept within the levels, around the same centre; returns the new level. */
    public final int setZoomLevel(int zoom) {
        int level = Math.max(minZoomLevel, Math.min(maxZoomLevel, zoom));
        int delta = level - zoomLevel;
        if (delta != 0) {
            double factor = Math.pow(2, delta);
            centerX *= factor;
            centerY *= factor;
            zoomLevel = level;
            invalidate();
        }
        return level;
    }

    public final float getMapOrientation() {
        return 0f;
    }

    /** The pinch scale of a gesture in progress, 1 when there is none. */
    public final float getMultiTouchScale() {
        return multiTouchScale;
    }

    public final PointF getMultiTouchScalePoint() {
        return multiTouchScalePoint;
    }

    /** A new point at the centre of the view. */
    public final GeoPoint getMapCenter() {
        int half = (WebMercator.tileSize << zoomLevel) >> 1;
        GeoPoint point = new GeoPoint(0, 0);
        WebMercator.pixelToLatLonE6(centerX + half, centerY + half, zoomLevel, point);
        return point;
    }

    /** The visible rect in world pixels from the middle of the world. */
    public final void getScreenRect(BoundingBox out) {
        double halfWidth = getWidth() / 2.0;
        double halfHeight = getHeight() / 2.0;
        out.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    /** The same rect; the map is never turned, so the view and the screen rect agree. */
    public final void getViewRect(BoundingBox out) {
        getScreenRect(out);
    }

    /** Centres on x, y, world pixels from the middle of the world at the current zoom. */
    public final void moveTo(double x, double y) {
        double half = (WebMercator.tileSize << zoomLevel) >> 1;
        centerX = Math.max(-half, Math.min(half, x));
        centerY = Math.max(-half, Math.min(half, y));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (animating && !userInteracting) {
            animating = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getScreenRect(screenBounds);
        canvas.save();
        if (multiTouchScale != 1f) {
            canvas.scale(multiTouchScale, multiTouchScale, multiTouchScalePoint.x, multiTouchScalePoint.y);
        }
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        ArrayList<Overlay> overlays = this.overlays;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < overlays.size(); i++) {
                Overlay overlay = overlays.get(i);
                if (overlay.isEnabled()) {
                    overlay.draw(canvas, this, pass == 0, screenBounds, centerX, centerY);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            userInteracting = true;
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            lastX = event.getX();
            lastY = event.getY();
        }
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        if (action == MotionEvent.ACTION_MOVE && !scaleGestures.isInProgress() && event.getPointerCount() == 1) {
            moveTo(centerX - (event.getX() - lastX), centerY - (event.getY() - lastY));
        }
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            userInteracting = false;
            animating = !scroller.isFinished();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        for (int i = 0; i < overlays.size(); i++) {
            overlays.get(i).onDetach();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    /** The first marker, topmost overlay first, whose icon holds the view point x, y. */
    private boolean tapAt(float x, float y) {
        MapProjection projection = getProjection();
        double worldX = centerX + x - getWidth() / 2.0;
        double worldY = centerY + y - getHeight() / 2.0;
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (!(overlay instanceof OverlayController) || !overlay.isEnabled()) {
                continue;
            }
            OverlayController markers = (OverlayController) overlay;
            if (markers.tapListener == null) {
                continue;
            }
            for (int j = 0; j < markers.items.size(); j++) {
                OverlayItem item = markers.mapPoint(j);
                Drawable icon = item.getIcon();
                if (icon == null) {
                    icon = markers.defaultDrawable;
                }
                if (icon == null) {
                    continue;
                }
                projection.snapTo(item.point, tapPoint);
                markers.setAnchor(icon, item.getMarkerAnchor());
                if (markers.hitTest(item, icon, worldX - tapPoint.x, worldY - tapPoint.y)
                        && markers.tapListener.onTap(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    private final class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return tapAt(e.getX(), e.getY());
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (scaleGestures.isInProgress()) {
                return false;
            }
            int half = (WebMercator.tileSize << zoomLevel) >> 1;
            scroller.fling((int) centerX, (int) centerY, (int) -velocityX, (int) -velocityY, -half, half, -half, half);
            animating = true;
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (overlays.get(i).onLongPress(e, MapView.this)) {
                    return;
                }
            }
        }
    }

    private final class ScaleGestures extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            multiTouchScale *= detector.getScaleFactor();
            multiTouchScalePoint.set(detector.getFocusX(), detector.getFocusY());
            invalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The pinch ends on the nearest whole level; the point under the fingers stays put.
            int steps = (int) Math.round(Math.log(multiTouchScale) / Math.log(2));
            double focusX = centerX + multiTouchScalePoint.x - getWidth() / 2.0;
            double focusY = centerY + multiTouchScalePoint.y - getHeight() / 2.0;
            // Where the pinch left the camera, at the old level.
            double x = focusX + (centerX - focusX) / multiTouchScale;
            double y = focusY + (centerY - focusY) / multiTouchScale;
            multiTouchScale = 1f;
            int before = zoomLevel;
            setZoomLevel(before + steps);
            double factor = Math.pow(2, zoomLevel - before);
            moveTo(x * factor, y * factor);
        }
    }
}
