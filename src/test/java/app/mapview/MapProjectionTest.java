/*
 * Lays a MapView out at 400 by 400 pixels and checks its projection. It covers centring at zoom
 * 10, and the bounding box and top-left corner at the starting zoom. It also covers which copy of
 * the world a longitude snaps to as the view moves, and that lifting one finger of a two-finger
 * gesture does not shift the map.
 */
package app.mapview;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;
import geo.BoundingBox2;
import geo.GeoPoint;
import geometry.LatLonPair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapProjectionTest {
    private MapView map;

    @Before
    public void setUp() {
        map = new MapView(RuntimeEnvironment.getApplication());
        // Exact measure specs and a layout fix the size at 400x400, which every pixel figure below
        // relies on.
        map.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 400, 400);
    }

    @Test
    public void centringOnAPointShowsItInTheMiddle() {
        map.setZoomLevel(10);
        map.getController().setCenter(new GeoPoint(55.75, 37.62));
        GeoPoint center = map.getMapCenter();
        assertEquals(55.75, center.getLatitude(), 1e-3);
        assertEquals(37.62, center.getLongitude(), 1e-3);
    }

    @Test
    public void boundsAndCornersFollowTheView() {
        // zoom 2: a 1024-pixel world, of which the 400-pixel view shows the middle
        BoundingBox2 box = map.getBoundingBox();
        // Half the 400-pixel width is 200 of the world's 1024 pixels, and 200 / 1024 × 360 =
        // 70.3125 degrees, stored here in millionths.
        assertEquals(70312500, box.lonMax);
        assertEquals(-70312500, box.lonMin);
        assertTrue(box.latMax > 0);
        // For latitude only the sign and the symmetry about the equator are checked, to within one
        // unit.
        assertEquals(-box.latMax, box.latMin, 1);
        GeoPoint corner = map.getProjection().toPoint(0, 0);
        assertEquals(-70.3125, corner.getLongitude(), 1e-6);
        assertEquals(box.latMax, corner.latitudeE6, 1);
    }

    @Test
    public void pointsSnapToTheWorldCopyNearestTheCamera() {
        LatLonPair out = new LatLonPair();
        map.moveTo(500, 0);
        // -179° lies at -509.2 pixels, 1009 from 500, while its copy one world east, at 514.8, is
        // 15 away and is chosen.
        map.getProjection().snapToGrid(0, -179, out);
        assertEquals(1024 / 360.0 + 512, out.x, 1e-6);
        // 170° at 483.6 is already the nearest copy, so it stays.
        map.getProjection().snapToGrid(0, 170, out);
        assertEquals(170 / 360.0 * 1024, out.x, 1e-6);
        map.moveTo(-500, 0);
        // The mirror case: 179° at 509.2 moves one world west to -514.8, near -500.
        map.getProjection().snapToGrid(0, 179, out);
        assertEquals(-1024 / 360.0 - 512, out.x, 1e-6);
    }

    @Test
    public void liftingTheFirstFingerOfAPinchLeavesTheMapWhereItIs() {
        map.setZoomLevel(10);
        double x = map.centerX, y = map.centerY;
        map.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 100, 100));
        map.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 100, 100, 300, 300));
        map.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 100, 300, 300));
        // With no pointer index in the action, index 0 (id 0) lifts, leaving id 1 as the only
        // finger, still at 300, 300.
        map.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, 100, 100, 300, 300));
        // the second finger, left alone, has not moved
        map.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1, 300, 300));
        assertEquals(x, map.centerX, 1e-6);
        assertEquals(y, map.centerY, 1e-6);
    }

    /** A finger event: pointers firstId, firstId + 1, ... at the x, y pairs given. */
    private static MotionEvent touch(int action, int firstId, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = firstId + i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
