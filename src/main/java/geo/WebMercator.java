/*
 * Converts between latitude/longitude and global pixel coordinates in the Web Mercator projection,
 * where the world at zoom z is a square tileSize << z pixels wide, and from pixels to tile
 * indices. The conversion methods clamp their inputs to the valid range and write into an output
 * object the caller supplies.
 */
package geo;

import android.graphics.Point;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import geometry.LatLonPair;
import geo.GeoPoint;

public abstract class WebMercator {
    /**
     * Shared by every conversion, so changing it rescales all of them.
     */
    public static int tileSize = 256;

    public static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    public static void latLonToPixel(double lat, double lon, int zoom, Point out) {
        // Latitudes beyond about ±85.05° would project outside the square, so they are clamped
        // first.
        double clampedLat = clamp(lat, -85.05112878, 85.05112878);
        double clampedLon = clamp(lon, -180.0, 180.0);
        double x = (clampedLon + 180.0) / 360.0;
        double sinLat = Math.sin(clampedLat * Math.PI / 180.0);
        double y = 0.5 - Math.log((1.0 + sinLat) / (1.0 - sinLat)) / (4.0 * Math.PI);
        // Zoom must stay at 22 or below: at 23, 256 << 23 overflows int.
        int size = tileSize << zoom;
        double maxCoord = size - 1;
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, lat 0 and lon 0 at
        // zoom 0 give x = y = 0.5, so 0.5 × 256 + 0.5 = 128.5 becomes 128.
        out.x = (int) clamp(x * size + 0.5, 0.0, maxCoord);
        out.y = (int) clamp(y * size + 0.5, 0.0, maxCoord);
    }

    public static void latLonToPixelF(double lat, double lon, int zoom, LatLonPair out) {
        double clampedLat = clamp(lat, -85.05112878, 85.05112878);
        double clampedLon = clamp(lon, -180.0, 180.0);
        double x = (clampedLon + 180.0) / 360.0;
        double sinLat = Math.sin(clampedLat * Math.PI / 180.0);
        double y = 0.5 - Math.log((1.0 + sinLat) / (1.0 - sinLat)) / (4.0 * Math.PI);
        int size = tileSize << zoom;
        double maxCoord = size - 2.2250738585072014E-308d;
        out.x = clamp(x * size, 0.0, maxCoord);
        out.y = clamp(y * size, 0.0, maxCoord);
    }

    public static void pixelToLatLonE6(double x, double y, int zoom, GeoPoint out) {
        int size = tileSize << zoom;
        double clampedX = clamp(x, 0.0, size - 1.0);
        double clampedY = clamp(y, 0.0, size - 1.0);
        double lonRad = (clampedX / size) - 0.5;
        // Inverse of the projection: at zoom 0, y = 128 gives exp(0) = 1 and atan(1) = π/4, so the
        // latitude is 90 − 90 = 0 degrees.
        double latRad = 90.0 - ((360.0 * Math.atan(Math.exp((-(0.5 - (clampedY / size))) * 2.0 * Math.PI))) / Math.PI);
        // Stored as degrees times a million, rounded to the nearest integer.
        out.latitudeE6 = (int) Math.round(latRad * 1000000.0d);
        out.longitudeE6 = (int) Math.round(lonRad * 360.0d * 1000000.0d);
    }

    public static void pixelToTile(double x, double y, Point out) {
        // Division truncates, so x = 300 with 256-pixel tiles gives tile 1.
        out.x = (int) (x / tileSize);
        out.y = (int) (y / tileSize);
    }

    public static Object newProxyOrNull(Class<?> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // Proxy.newProxyInstance needs type to be an interface; a null handler returns null
        // without creating a proxy.
        return type.cast(Proxy.newProxyInstance(WebMercator.class.getClassLoader(), new Class[]{type}, handler));
    }

}
