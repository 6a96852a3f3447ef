package geo;

/**
 * A point in map pixels with fractions (x to the east, y to the south), or in degrees (x the
 * latitude, y the longitude): the map's geometry.LatLonPair, under the name that the parcel
 * creator and the route layers use.
 */
public final class LatLonPair extends geometry.LatLonPair {
    public LatLonPair() {
    }

    public LatLonPair(double x, double y) {
        super(x, y);
    }
}
