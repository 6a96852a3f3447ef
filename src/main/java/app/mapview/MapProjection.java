/*
 * Records a MapView's projection at one zoom level and converts between screen pixels, Web
 * Mercator world pixels and latitude/longitude. The constructor calls initFrom, which stores the
 * view centre, zoom, half world size and the lat/lon bounds of the visible window; the conversions
 * read those fields, so they keep the old values until initFrom runs again. toPoint writes into
 * one shared GeoPoint, so each call overwrites the previous result.
 */
package app.mapview;

import app.markers.ConfigMarker;
import geo.WebMercator;
import geometry.BoundingBox;
import geo.BoundingBox2;
import geo.GeoPoint;
import geometry.LatLonPair;

public final class MapProjection {
	
	public final MapView view;
	public final BoundingBox2 bounds;
	public final BoundingBox topLeft;
	public final BoundingBox center;
	public final GeoPoint point;
	
	public float centerX, centerY;
	public int halfSize;
	public int zoom;
	public int maxZoom;
	
	public MapProjection(final MapView view, final MapView map) {
		
		this.view = view;
		bounds = new BoundingBox2(0, 0, 0, 0);
		topLeft = new BoundingBox();
		center = new BoundingBox();
		point = new GeoPoint(0, 0);
		
		initFrom(map);
		
	}
	
	/**
	 * Adds center's left/top and halfSize to the view pixel to get world-pixel coordinates before
	 * converting.
	 */
	public final GeoPoint toPoint(final float x, final float y) {
		
		final GeoPoint point = this.point;
		final double halfSize = this.halfSize;
		
		final BoundingBox center = this.center;
		
		WebMercator.pixelToLatLonE6(center.left + (int) x + halfSize,
			center.top + (int) y + halfSize, zoom, point);
		
		return point;
		
	}
	
	public final void snapToGrid(final double x, final double y, final LatLonPair out) {
		
		final MapView view = this.view;
		final int zoom = view.getZoomLevel(false);
		
		WebMercator.latLonToPixelF(x, y, zoom, out);
		out.x -= halfSize;
		out.y -= halfSize;
		
		final double centerX = view.centerX, centerY = view.centerY;
		final int worldSize = WebMercator.tileSize << zoom;
		
		// move to the copy of the world nearest to the view centre
		final double dx = out.x - centerX;
		// Example: worldSize 1024 and dx 900 give |dx-1024| = 124, which is less than 900, so x
		// moves one world left, to a distance of -124.
		if (Math.abs(dx) > Math.abs(dx - worldSize)) out.x -= worldSize;
		else if (Math.abs(dx) > Math.abs(dx + worldSize)) out.x += worldSize;
		
		final double dy = out.y - centerY;
		if (Math.abs(dy) > Math.abs(dy - worldSize)) out.y -= worldSize;
		else if (Math.abs(dy) > Math.abs(dy + worldSize)) out.y += worldSize;
		
	}
	
	public final void snapTo(final ConfigMarker source, final LatLonPair out) {
		snapToGrid(((GeoPoint) source).getLatitude(), ((GeoPoint) source).getLongitude(), out);
	}
	
	public final void scaleDown(final LatLonPair source, final LatLonPair out) {
		
		// Divides by 2^(maxZoom - zoom), so maxZoom 18 and zoom 16 divide by 4, then subtracts
		// halfSize.
		final double zoom = maxZoom - this.zoom;
		final int halfSize = this.halfSize;
		final double factor = Math.pow(2, zoom);
		final double y = source.y / factor - halfSize;
		out.x = source.x / factor - halfSize;
		out.y = y;
		
	}
	
	public final void initFrom(final MapView source) {
		
		centerX = source.getWidth() / 2.0f;
		centerY = source.getHeight() / 2.0f;
		final int zoom = source.zoomLevel;
		// Half the world width in pixels: tileSize times 2^zoom, halved.
		halfSize = (WebMercator.tileSize << zoom) >> 1;
		
		this.zoom = zoom;
		
		final BoundingBox window = source.screenBounds;
		source.getScreenRect(window);
		
		// Offsetting by half the world moves the screen rect from centre-origin coordinates to
		// world-pixel coordinates.
		final double param = (WebMercator.tileSize << zoom) >>> 1;
		window.offset(param, param);
		
		final GeoPoint point = source.reusablePoint;
		// The top-right corner gives the maximum longitude and latitude, and the bottom-left
		// corner below gives the minimum; both reuse the view's shared point.
		WebMercator.pixelToLatLonE6(window.right, window.top, zoom, point);
		
		final BoundingBox2 projection = bounds;
		projection.lonMax = point.longitudeE6;
		projection.latMax = point.latitudeE6;
		
		WebMercator.pixelToLatLonE6(window.left, window.bottom, zoom, point);
		
		projection.lonMin = point.longitudeE6;
		projection.latMin = point.latitudeE6;
		
		source.getScreenRect(topLeft);
		source.getViewRect(center);
		source.getMapOrientation();
		maxZoom = source.getMaxZoomLevel();
		
	}
	
}
