package geometry;

/**
 * A mutable pair of doubles: a point on the map, in degrees (x the latitude, y the longitude) or
 * in map pixels (x to the east, y to the south).
 */
public class LatLonPair {
    public double x;
    public double y;

    public LatLonPair() {
    }

    public LatLonPair(final double x, final double y) {
        this.x = x;
        this.y = y;
    }
}
