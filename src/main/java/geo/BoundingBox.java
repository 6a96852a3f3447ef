/*
 * Holds four plain edge values with no checks, so a minimum above its maximum is stored as given.
 */
package geo;

/** An area of the map in degrees. */
public final class BoundingBox {
    public double minLatitude;
    public double minLongitude;
    public double maxLatitude;
    public double maxLongitude;

    /**
     * Leaves every edge at 0.0 until the fields are set.
     */
    public BoundingBox() {
    }

    public BoundingBox(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
        this.minLatitude = minLatitude;
        this.minLongitude = minLongitude;
        this.maxLatitude = maxLatitude;
        this.maxLongitude = maxLongitude;
    }
}
