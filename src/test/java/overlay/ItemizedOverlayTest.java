/*
 * Checks how OverlayController places a marker drawable around its item's point by an anchor code,
 * hit-tests a point against the resulting bounds, and copies items from a source list up to
 * maxItems. Robolectric supplies the application context plus working ShapeDrawable and Rect.
 */
package overlay;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import geo.GeoPoint;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemizedOverlayTest {

    private static OverlayController overlay(List<OverlayItem> source, ShapeDrawable marker) {
        // An empty anonymous subclass is created here, with null as the last constructor argument.
        return new OverlayController(RuntimeEnvironment.getApplication(), source, marker, null) {
        };
    }

    @Test
    public void anchorPlacesTheMarkerAroundThePoint() {
        ShapeDrawable marker = new ShapeDrawable();
        marker.setIntrinsicWidth(20);
        marker.setIntrinsicHeight(30);
        OverlayController overlay = overlay(new ArrayList<>(), marker);
        OverlayItem item = new OverlayItem(new GeoPoint(0, 0));
        // Each row is anchor, left, top, right, bottom for a 20 by 30 marker; anchor 0 puts the
        // bottom centre on the point, giving (-10, -30, 10, 0), while 42 puts the top-left corner
        // there, giving (0, 0, 20, 30).
        int[][] expected = {
                {0, -10, -30, 10, 0}, {1, -10, -15, 10, 15}, {3, -10, 0, 10, 30}, {4, -20, -15, 0, 15},
                {5, 0, -15, 20, 15}, {6, -20, 0, 0, 30}, {7, -20, -30, 0, 0}, {9, 0, -30, 20, 0}, {42, 0, 0, 20, 30}};
        for (int[] e : expected) {
            overlay.setAnchor(marker, e[0]);
            assertEquals("anchor " + e[0], new Rect(e[1], e[2], e[3], e[4]), marker.getBounds());
        }
        overlay.setAnchor(marker, 0);
        // With anchor 0 the bounds span x from -10 to 10 and y from -30 to 0, so (0.4, -5) lies
        // inside and (0, 5) lies below.
        assertTrue(overlay.hitTest(item, marker, 0.4, -5));
        assertFalse(overlay.hitTest(item, marker, 0, 5));
    }

    @Test
    public void syncItemsCopiesUpToTheLimit() {
        List<OverlayItem> source = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            source.add(new OverlayItem(new GeoPoint(i, i)));
        }
        OverlayController overlay = overlay(source, new ShapeDrawable());
        // Seven source items with a limit of five: the first five are copied in order.
        overlay.maxItems = 5;
        overlay.syncItems();
        assertEquals(source.subList(0, 5), overlay.items);
        // After the source shrinks to three items the copy shrinks too, and a later addition is
        // picked up, so each sync mirrors the source up to the limit.
        source.subList(0, 4).clear();
        overlay.syncItems();
        assertEquals(source, overlay.items);
        source.add(new OverlayItem(new GeoPoint(9, 9)));
        overlay.syncItems();
        assertEquals(source, overlay.items);
    }
}
