/*
 * Mutable location holding latitude and longitude in degrees, their rounded microdegree ints, and
 * a start and end time, all set together by setLocation.
 */
package app.model;

public final class GeoPoint {
    public double latitude;
    public double longitude;
    public int latitudeE6;
    public int longitudeE6;
    public long startTime;
    public long endTime;

    public final void setLocation(double latitude, double longitude, long startTime, long endTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Adding 0.5 before the cast rounds positive values to the nearest microdegree: 48.1234567
        // gives 48123456.7 + 0.5, truncated to 48123457.
        this.latitudeE6 = (int) (latitude * 1000000.0 + 0.5);
        this.longitudeE6 = (int) (longitude * 1000000.0 + 0.5);
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
