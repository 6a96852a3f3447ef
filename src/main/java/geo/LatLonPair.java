package geo;

/** A point in map pixels with fractions: x to the east, y to the south. */
public final class LatLonPair {
    public double x;
    public double y;

    public LatLonPair() {
    }

    public LatLonPair(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
