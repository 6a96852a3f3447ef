package geo;

/** An area of the map in microdegrees: its latitude and longitude ranges. */
public final class BoundingBox2 {
    public int latMax;
    public int lonMax;
    public int latMin;
    public int lonMin;

    public BoundingBox2() {
    }

    public BoundingBox2(int latMax, int lonMax, int latMin, int lonMin) {
        this.latMax = latMax;
        this.lonMax = lonMax;
        this.latMin = latMin;
        this.lonMin = lonMin;
    }
}
