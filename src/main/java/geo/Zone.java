package geo;

/**
 * An area of the map that an order names in its zones or areas text: its outline, as points.
 */
public final class Zone {
    public final GeoPoint[] outline;

    public Zone(GeoPoint[] outline) {
        this.outline = outline;
    }
}
