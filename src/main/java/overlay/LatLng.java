/*
 * Mutable latitude and longitude pair, reused as PolylineOverlay cache entries.
 */
package overlay;

public final class LatLng {
	public double latitude;
	public double longitude;
}
