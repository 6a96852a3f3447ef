/*
 * Keeps a position as two integer microdegree fields and converts to and from degrees on access,
 * so equality and hashing compare the stored integers exactly.
 */
package geo;

/** A map position in microdegrees: latitude and longitude times 1,000,000. */
public final class GeoPoint implements app.markers.ConfigMarker {
    public int latitudeE6;
    public int longitudeE6;

    public GeoPoint() {
    }

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    /** Degrees, rounded to the nearest microdegree. */
    public GeoPoint(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public double getLatitude() {
        // Dividing by 1E6 gives degrees, e.g. 52520008 becomes 52.520008.
        return latitudeE6 / 1E6;
    }

    public double getLongitude() {
        return longitudeE6 / 1E6;
    }

    public void setLatitude(double latitude) {
        // Rounds rather than truncates, e.g. 0.0000006 degrees stores 1 and -0.0000004 stores 0.
        // 180 degrees is 180,000,000, well inside int.
        latitudeE6 = (int) Math.round(latitude * 1E6);
    }

    public void setLongitude(double longitude) {
        longitudeE6 = (int) Math.round(longitude * 1E6);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GeoPoint && ((GeoPoint) other).latitudeE6 == latitudeE6 && ((GeoPoint) other).longitudeE6 == longitudeE6;
    }

    @Override
    public int hashCode() {
        // Points equal in both fields hash alike, as equals requires; distinct points can collide,
        // e.g. (0,17) and (1,0) both hash to 17.
        return latitudeE6 * 17 + longitudeE6;
    }

    @Override
    public String toString() {
        // Prints the raw microdegrees, not degrees, e.g. "52520008,13404954".
        return latitudeE6 + "," + longitudeE6;
    }
}
