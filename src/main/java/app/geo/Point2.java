/*
 * Holds a mutable latitude and longitude pair, set either directly from two doubles or from an
 * integer code through a private initializer.
 */
package app.geo;

public final class Point2 {
    public double latitude;
    public double longitude;

    public Point2(double latitude, double longitude) {
        this.setCoordinates(latitude, longitude);
    }

    public Point2(int value) {
        this.initFromCode(value);
    }

    /**
     * Both constructors route their coordinate writes through this one method.
     */
    private void setCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    private void initFromCode(int value) {
        // Any code other than 1 starts at the origin.
        if(value != 1) {
            this.setCoordinates(0., 0.);
            return;
        }
    }
}
