/*
 * Checks Web Mercator conversions between degrees and world pixels, where the world is 256 px
 * across at zoom 0 and doubles with each zoom level. Integer results are clamped to the world.
 * Pixels that fall outside it map to the edge longitude and latitude. pixelToTile divides by 256
 * to find the tile.
 */
package geo;

import static org.junit.Assert.*;

import android.graphics.Point;
import geometry.LatLonPair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebMercatorTest {

    @Test
    public void pixelsAndDegreesConvertBothWays() {
        Point pixel = new Point();
        // At zoom 1 the world is 512 px across, so 0,0 falls at its centre, 256,256.
        WebMercator.latLonToPixel(0, 0, 1, pixel);
        assertEquals(new Point(256, 256), pixel);

        WebMercator.latLonToPixel(55.75, 37.62, 15, pixel);
        GeoPoint back = new GeoPoint();
        WebMercator.pixelToLatLonE6(pixel.x, pixel.y, 15, back);
        assertEquals(55.75, back.getLatitude(), 1e-4);
        assertEquals(37.62, back.getLongitude(), 1e-4);

        LatLonPair exact = new LatLonPair();
        // At zoom 0 the world is 256 px. Longitude 90 is three quarters of the way across, 192,
        // and the equator is at 128.
        WebMercator.latLonToPixelF(0, 90, 0, exact);
        assertEquals(192.0, exact.x, 1e-9);
        assertEquals(128.0, exact.y, 1e-9);
    }

    @Test
    public void coordinatesOutsideTheWorldAreClamped() {
        Point pixel = new Point();
        // At zoom 2 the world is 1024 px, so a longitude of 200 and a latitude near the pole clamp
        // to 1023 and 0.
        WebMercator.latLonToPixel(89.9, 200, 2, pixel);
        assertEquals(new Point(1023, 0), pixel);
        WebMercator.latLonToPixel(-89.9, -200, 2, pixel);
        assertEquals(new Point(0, 1023), pixel);
        GeoPoint point = new GeoPoint();
        // A pixel left of 0 and below 1023 maps to -180 and about -85.02, the bottom edge of the
        // world at this zoom.
        WebMercator.pixelToLatLonE6(-50, 5000, 2, point);
        assertEquals(-180.0, point.getLongitude(), 1e-9);
        assertEquals(-85.02, point.getLatitude(), 0.01);
    }

    @Test
    public void pixelFallsInTheTileThatHoldsIt() {
        Point tile = new Point();
        // Dividing by 256 gives 300 to tile 1 and 511.9 to tile 1; 512 gives tile 2.
        WebMercator.pixelToTile(300, 511.9, tile);
        assertEquals(new Point(1, 1), tile);
        WebMercator.pixelToTile(512, 0, tile);
        assertEquals(new Point(2, 0), tile);
    }
}
