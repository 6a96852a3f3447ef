/*
 * Draws map markers in one of two modes picked by the last call. setItems turns on label mode:
 * each positioned place gets its marker, and its label view is rendered into a bitmap cache that
 * draw() paints after the base pass. refresh turns on location mode: interpolateMarker cuts the
 * list down to one marker placed along the AppState route points, and the camera is centred,
 * zoomed or fitted to it. In location mode, draw() keeps calling interpolateMarker and redrawing
 * while the marker moves. The heading, segment endpoints, clock clamp and fade animator are static
 * and shared by all instances.
 */
package app.ui5;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.flow.AppState;
import geo.WebMercator;
import geometry.BoundingBox;
import geo.GeoPoint;
import geometry.LatLonPair;
import app.mapview.MapController;
import app.mapview.MapProjection;
import app.mapview.MapView;
import app.market.ArrayUtils;
import app.markers.ConfigMarker;
import app.markers.ViewStateMarker;
import app.model.RatingInfo;
import overlay.MarkerOverlay;
import overlay.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public final class CachedOverlay extends MarkerOverlay {

	/**
	 * Holds bounds in E6 units with x as longitude and y as latitude, as the union calls show.
	 * When it is empty with a zero left or top edge, draw() centres the map instead of fitting it.
	 */
	public final Rect dirtyRect = new Rect();
	public final Paint paint = new Paint();
	public final MapHost host;
	public final Drawable normalIcon;
	public final DriverInfoRenderer viewFactory;
	public final MarkerItem selectedMarker;
	public final MarkerItem shadowMarker;
	public final double yOffset;
	/**
	 * Maps a label's draw order within a frame (keys 0 to drawnCount-1) to its BitmapDrawInfo.
	 * setItems, refresh and onDetach clear it.
	 */
	public final SparseArray bitmapCache = new SparseArray();

	/**
	 * These scratch objects are reused on every frame, so drawing allocates nothing for
	 * coordinates.
	 */
	public final LatLonPair tmpPoint = new LatLonPair();
	public final GeoPoint tmpPixel = new GeoPoint(0, 0);
	public final LatLonPair tmpPoint2 = new LatLonPair();

	public Canvas cacheCanvas;
	public int cacheWidth;
	public int cacheHeight;
	public int drawnCount;
	public final Drawable defaultIcon;
	public View measureView;

	/**
	 * Endpoints of the last segment whose heading was computed; interpolateMarker recomputes the
	 * heading only when they change.
	 */
	public static int prevStartLat;
	public static int prevStartLon;
	public static int prevEndLat;
	public static int prevEndLon;
	public static float heading;

	/**
	 * Until this elapsed time, a marker resting on a route point keeps the last heading; after it,
	 * the heading is -1.
	 */
	public static long headingExpiry;
	/**
	 * Highest time interpolateMarker has used; later calls never go below it.
	 */
	public static long lastElapsed;
	/**
	 * A single animator shared by all overlays for the selection fade.
	 */
	public static ValueAnimator animator;

	public static boolean animating;
	/**
	 * Frame position from the last refresh; draw() passes it to fitRouteBounds.
	 */
	public int offset;
	public boolean hidden;
	public boolean wasAnimating;
	/**
	 * True after setItems (place labels) and false after refresh (location marker); it picks the
	 * branch in draw, drawItem and hitTest.
	 */
	public boolean useCache;
	/**
	 * Lets draw() fit the bounds only once; it is re-armed while the touch hold is active or the
	 * user is interacting.
	 */
	public boolean ready = true;
	public final int measureSpec;

	/**
	 * Builds the selection and shadow markers, then measures an empty label view to at most half
	 * the smaller screen side, for example 540 px on a 1080x1920 screen. The shared cache canvas
	 * starts on a bitmap of that width and the measured height. If allocation fails, the error is
	 * swallowed and cacheCanvas stays null, and drawItem then skips all labels.
	 */
	public CachedOverlay(
			Context context,
			RouteOverlayController host,
			DriverInfoRenderer viewFactory,
			Drawable defaultMarker,
			Drawable normalMarker,
			Drawable selectedMarker,
			Drawable cachedMarker,
			Drawable friendMarker,
			double yOffset,
			ItemSelectListener listener,
			Point screenSize
			) {
		super(context, new ArrayList(), defaultMarker, listener);
		this.host = host;
		this.viewFactory = viewFactory;
		this.normalIcon = normalMarker;
		this.selectedMarker = new MarkerItem(0.0, 0.0, 0.0f, selectedMarker, normalMarker, this);
		this.defaultIcon = cachedMarker;
		this.shadowMarker = new MarkerItem(0.0, 0.0, 0.0f, friendMarker, normalMarker, this);
		this.yOffset = yOffset;

		View view = viewFactory.getView(null, null);
		int screenMin = Math.min(screenSize.x, screenSize.y);
		int halfScreenPx = screenMin >> 1;
		// This mode is MeasureSpec.AT_MOST, so label views may be narrower than half the screen
		// but never wider.
		int measureSpec = View.MeasureSpec.makeMeasureSpec(halfScreenPx, 0x80000000);
		this.measureSpec = measureSpec;
		this.measureView = view;

		view.measure(measureSpec, measureSpec);
		int measuredHeight = view.getMeasuredHeight();
		try {
			Bitmap bitmap = Bitmap.createBitmap(halfScreenPx, measuredHeight, Bitmap.Config.ARGB_8888);
			cacheCanvas = new Canvas(bitmap);
			cacheWidth = halfScreenPx;
			cacheHeight = measuredHeight;
		} catch (Throwable t) {
		}
	}

	@Override
	public final void draw(
			Canvas canvas,
			MapView mapView,
			boolean aboveBase,
			BoundingBox vp,
			double offsetX,
			double offsetY
			) {
		// The count is reset before the base pass, so afterwards it equals the number of labels
		// drawItem queued in this frame.
		drawnCount = 0;

		// the base drawing calls drawItem for each MarkerItem, which counts the cached label bitmaps of this frame
		super.draw(canvas, mapView, aboveBase, vp, offsetX, offsetY);

		if (useCache) {
			// only draw the bitmaps rendered in this frame, older entries may still be left in the cache
			if (drawnCount > 0) {
				SparseArray cache = bitmapCache;
				Paint paint = this.paint;
				float multiTouchScale = mapView.getMultiTouchScale();
				// Labels are scaled by the inverse of an active pinch scale so they keep their
				// on-screen size. A scale of 2.0 gives 0.5; zero, negative or 1.0 give 1.0.
				float scale = multiTouchScale <= 0.0f ? 1.0f : multiTouchScale == 1.0f ? 1.0f : 1 / multiTouchScale;

				for (int i = 0; i < drawnCount; i++) {
					BitmapDrawInfo options = (BitmapDrawInfo) cache.get(i);
					if (options != null) {
						Rect srcRect = options.srcRect;
						if (!srcRect.isEmpty()) {
							Rect dstRect = options.dstRect;
							if (!dstRect.isEmpty()) {

								canvas.save();
								// Each label is moved from the frame offset to the map position
								// recorded by drawItem. Its dstRect is already shifted so the
								// bottom centre sits on that point.
								canvas.translate((float) (options.offsetX - offsetX), (float) (options.offsetY - offsetY));
								canvas.scale(scale, scale);
								canvas.drawBitmap(options.bitmap, srcRect, dstRect, paint);
								canvas.restore();
							}
						}
					}
				}
			}
		} else {
			// move the location marker along the route, interpolated between the nearest known points
			int entries = AppState.routePointCount;

			// A null result means the marker did not move and no recalculation was forced, so the
			// camera update and the redraw are both skipped.
			ConfigMarker nextPos = entries > 0 ? interpolateMarker(entries, false, mapView) : null;

			if (nextPos != null) {
				long now = SystemClock.elapsedRealtime();
				RouteOverlayController controller = (RouteOverlayController) host;
				controller.updateLocation(nextPos, now);
				// The camera follows only once the touch hold time has passed and the user is not
				// touching the map. Otherwise ready is re-armed for the next fit.
				if (now >= AppState.touchHoldUntil && !mapView.userInteracting) {
					ViewStateMarker vs = mapView.getController();
					Rect box = dirtyRect;
					// With no usable bounds, the map simply centres on the marker. Otherwise the
					// position is added to the bounds and fitted once, and ready stays false until
					// the hold branch resets it.
					if (box.isEmpty() && (box.left == 0 || box.top == 0)) {
						((MapController) vs).setCenter(nextPos);
					} else if (ready && controller.followMode) {
						// refocus the map on all data points
						ready = false;
						GeoPoint point = (GeoPoint) nextPos;
						box.union(point.longitudeE6, point.latitudeE6);
						controller.fitRouteBounds(mapView, vs, box, offset, false);
					}
				} else {
					ready = true;
				}

				// update the map only if the location changed
				mapView.invalidate();
			}
		}
	}

	/**
	 * Frees the label cache, the measuring view and the canvas, and stops the shared animator. Its
	 * update listeners are removed even when it was not running, because the static animator
	 * outlives this overlay and its listener holds this overlay's icon and host.
	 */
	@Override
	public final void onDetach() {
		bitmapCache.clear();
		measureView = null;
		cacheCanvas = null;
		dirtyRect.setEmpty();
		if (animating) {
			animating = false;
			ValueAnimator anim = animator;
			if (anim != null) {
				anim.cancel();
			}
		}
		ValueAnimator detachedAnim = animator;
		if (detachedAnim != null) {
			detachedAnim.removeAllUpdateListeners();
		}
	}

	/**
	 * Only place markers in label mode can be hit. A hit on the icon is checked first; otherwise
	 * the point must lie inside the label bounds that drawItem stored in marker.offset, relative
	 * to the marker anchor. The left<right and top<bottom tests reject bounds that are empty or
	 * were cleared.
	 */
	@Override
	public final boolean hitTest(
			OverlayItem entry,
			Drawable iconRef,
			double x,
			double y
			) {
		MarkerItem marker = (MarkerItem) entry;
		if (!useCache || marker.place == null) {
			return false;
		}
		if (super.hitTest(marker, iconRef, x, y)) {
			return true;
		}
		BoundingBox bounds = marker.offset;
		return bounds.left < bounds.right
				&& bounds.top < bounds.bottom
				&& x >= bounds.left
				&& x < bounds.right
				&& y >= bounds.top
				&& y < bounds.bottom;
	}

	@Override
	public final void drawItem(Canvas canvas, OverlayItem overlayItem, LatLonPair screenCoords, float bearing, float zoomLevel, double offsetX, double offsetY) {
		MarkerItem markerItem = (MarkerItem) overlayItem;
		if (!markerItem.hasPosition) {
			return;
		}
		// Runs on every drawn item, so the selection fade reacts to the hidden flag within the
		// current frame.
		updateAnimation();

		if (useCache) {
			// call the parent method to set all the `MarkerOverlay` and `OverlayItem` fields
			super.drawItem(canvas, markerItem, screenCoords, bearing, zoomLevel, offsetX, offsetY);

			BoundingBox offset = markerItem.offset;
			RatingInfo place = markerItem.place;
			Canvas drawCanvas = this.cacheCanvas;
			View view = this.measureView;

			RouteOverlayController host = (RouteOverlayController) this.host;

			// Labels appear only at zoom 12 or closer, for places with a non-empty name, and only
			// when the shared canvas and measuring view exist. In every other case offset is
			// emptied, so hitTest ignores the label.
			if (host.getZoomLevel(true) >= 12.0 && place != null) {
				String label = place.name;
				if (label != null && label.length() != 0 && drawCanvas != null && view != null) {
					// The key is the draw order in this frame, so a cached entry is reused by
					// whichever item is drawn at the same place in the sequence until the cache is
					// cleared.
					int key = drawnCount++;
					int width = cacheWidth;
					int viewHeight = cacheHeight;

					View mapView = host.mapView;
					int displayWidth = mapView.getWidth();
					int displayHeight = mapView.getHeight();

					double itemX = screenCoords.x;
					double itemY = screenCoords.y;
					// Moves the origin from the frame centre to the view's top-left. For example,
					// an item at x 1500 with offsetX 1000 on a 1080-wide view lands at lx 1040.
					double lx = (itemX - offsetX) + (displayWidth >> 1);
					double ly = (itemY - offsetY) + (displayHeight >> 1);

					SparseArray cache = bitmapCache;
					BitmapDrawInfo options = (BitmapDrawInfo) cache.get(key);

					// only render labels near the visible area
					if (!(lx < -width) && !(lx >= displayWidth + width) && !(ly < -viewHeight) && !(ly >= displayHeight + viewHeight)) {
						// The margin is one cache width or height past each edge. With width 540
						// on a 1080-wide view, lx passes from -540 up to, but not including, 1620.
						int destX;
						int destY;
						Rect dstRect;
						// On a cache miss, the view is filled from the place and measured with the
						// shared spec. The cache size grows to the largest label seen so far, so
						// later bitmaps fit it.
						if (options == null) {
							viewFactory.getView(place, view);
							view.invalidate();
							int measureSpec = this.measureSpec;
							view.measure(measureSpec, measureSpec);
							int renderedWidth = view.getMeasuredWidth();
							int renderedHeight = view.getMeasuredHeight();

							if (renderedWidth > width) {
								cacheWidth = renderedWidth;
								width = renderedWidth;
							}
							if (renderedHeight > viewHeight) {
								cacheHeight = renderedHeight;
								viewHeight = renderedHeight;
							}
							Bitmap createdBitmap;
							Rect srcRect;
							// A failed allocation logs the error and empties offset. The key stays
							// used up but holds no entry, and draw() skips it.
							try {
								createdBitmap = Bitmap.createBitmap(width, viewHeight, Bitmap.Config.ARGB_8888);
								srcRect = new Rect();
								dstRect = new Rect();
								options = new BitmapDrawInfo(createdBitmap, srcRect, dstRect);
								cache.put(key, options);
							} catch (Throwable abend) {
								AppState.logError(abend);
								offset.setEmpty();
								return;
							}
							// Only the rendered area is used, even if the bitmap is bigger. A
							// 300x100 label gets src (0,0,300,100), and after the shift below its
							// dst is (-150,-100,150,0), centred above the anchor.
							srcRect.set(0, 0, renderedWidth, renderedHeight);
							dstRect.set(0, 0, renderedWidth, renderedHeight);
							offset.set(0.0, 0.0, renderedWidth, renderedHeight);
							destX = -(renderedWidth >> 1);

							// The shared canvas is pointed at the new bitmap and cleared before
							// the view draws into it.
							drawCanvas.setBitmap(createdBitmap);
							drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
							view.layout(0, 0, renderedWidth, renderedHeight);
							view.draw(drawCanvas);
							destY = -renderedHeight;
						} else {
							// cache hit: reuse the rendered bitmap
							dstRect = options.dstRect;
							Rect srcRect = options.srcRect;
							// dstRect is rebuilt from srcRect because the previous frame shifted
							// it in place by the anchor offset.
							dstRect.set(srcRect);
							offset.left = srcRect.left;
							offset.top = srcRect.top;
							offset.right = srcRect.right;
							offset.bottom = srcRect.bottom;
							int cachedWidth = srcRect.width();
							destX = -(cachedWidth >> 1);
							destY = -srcRect.height();
						}
						// Stores the map position so draw() can translate to it relative to the
						// frame offset.
						options.offsetX = itemX;
						options.offsetY = itemY;
						dstRect.offset(destX, destY);
						offset.offset(destX, destY);
						return;
					}

					// The label is out of range, so both the hit bounds and dstRect are emptied;
					// neither hitTest nor draw() will use it.
					offset.setEmpty();
					if (options != null && options.dstRect != null) {
						options.dstRect.setEmpty();
					}
					return;
				}
			}

			offset.setEmpty();
			return;
		}

		// with a known heading, draw the offset shadow, the rotated marker and the selection icon on top
		float heading;

		// The decorations are drawn only for a known heading (negative means none) and only while
		// the fade branch of updateAnimation has not set wasAnimating. The shadow sits yOffset
		// below the marker, and both are rotated by bearing minus heading; the selection icon uses
		// the plain bearing.
		if ((heading = markerItem.heading) >= 0.0f && wasAnimating == false) {
			double originalX = screenCoords.x;
			LatLonPair shadowScreenCoord = tmpPoint;
			shadowScreenCoord.x = originalX;
			double originalY = screenCoords.y;
			double yOffset = this.yOffset;
			shadowScreenCoord.y = originalY + yOffset;
			float shadowAngle = bearing - heading;
			MarkerItem shadow = shadowMarker;
			super.drawItem(canvas, shadow, shadowScreenCoord, shadowAngle, zoomLevel, offsetX, offsetY);
			MarkerItem col = markerItem;
			super.drawItem(canvas, col, screenCoords, shadowAngle, zoomLevel, offsetX, offsetY);
			super.drawItem(canvas, selectedMarker, screenCoords, bearing, zoomLevel, offsetX, offsetY);
		} else {
			super.drawItem(canvas, markerItem, screenCoords, bearing, zoomLevel, offsetX, offsetY);
		}
	}

	/**
	 * Keeps only the first item, removing from the end so indices stay valid, and hides it.
	 * Degenerate label bounds are reset to empty.
	 */
	public final void trimToFirst() {
		List items = this.itemList;
		int count = items.size();
		if (count > 0) {
			for (int i = count - 1; i > 0; i--) {
				items.remove(i);
			}
			MarkerItem first = (MarkerItem) items.get(0);
			if (first != null) {
				BoundingBox offset = first.offset;
				if (offset.left >= offset.right || offset.top >= offset.bottom) {
					offset.setEmpty();
				}
				if (first.hasPosition) {
					first.hasPosition = false;
				}
			}
		}
	}

	/**
	 * Drives the selection icon's fade from the hidden flag and the static animating flag. When
	 * not animating and hidden, it creates the shared animator on first use (2 seconds, linear,
	 * reversing forever), binds it to this overlay's icon and starts it. When animating and no
	 * longer hidden, it cancels the animator, restores full opacity and redraws the map.
	 */
	public final void updateAnimation() {
		if (animating == false) {
			if (hidden) {
				// fade the selection icon in and out
				wasAnimating = true;

				ValueAnimator anim = animator;
				if (anim == null) {
					anim = ValueAnimator.ofInt(new int[]{123});
					anim.setInterpolator(new LinearInterpolator());
					anim.setRepeatMode(ValueAnimator.REVERSE);
					anim.setRepeatCount(ValueAnimator.INFINITE);
					anim.setDuration(2000L);
					anim.addListener(new AnimationFlagListener());
					animator = anim;
				}
				// Listeners are cleared first because the animator is static. Without this, an
				// earlier overlay's listener would keep fading its own icon as well.
				anim.removeAllUpdateListeners();

				CachedOverlay overlay = this;
				Drawable icon = overlay.selectedMarker.getIcon();
				if (icon != null) {
					anim.addUpdateListener(new AlphaFadeListener(0, icon, overlay.host));
					anim.start();
				}
			}
		} else if (hidden == false) {
			wasAnimating = false;

			Drawable icon = selectedMarker.getIcon();
			if (icon != null) {
				ValueAnimator anim = animator;
				if (anim != null) {
					anim.cancel();
				}
				icon.setAlpha(255);
				((RouteOverlayController) host).invalidateMap();
			}
		}
	}

	/**
	 * Switches to label mode and maps the array onto the item list by index, reusing existing
	 * items. With 5 items and 3 infos, items 0-2 are updated and items 3-4 are hidden but kept.
	 * With 2 items and 4 infos, items 0-1 are updated and two new items are appended. A null or
	 * empty array hides every item.
	 */
	public final void setItems(RatingInfo[] array) {
		useCache = true;
		// Old label bitmaps are dropped because the items they were drawn for may change.
		bitmapCache.clear();
		List currentItems = this.itemList;
		int existingCount = currentItems.size();

		if (array == null || array.length == 0) {
			for (int i = 0; i < existingCount; i++) {
				MarkerItem item = (MarkerItem) currentItems.get(i);
				if (item != null && item.hasPosition) {
					item.hasPosition = false;
					item.offset.setEmpty();
				}
			}
		} else {
			int newLen = array.length;
			int commonCount = Math.min(existingCount, newLen);
			Drawable placeholderIcon = this.defaultIcon;
			Drawable finalIcon = this.normalIcon;

			for (int i = 0; i < commonCount; i++) {
				MarkerItem item = (MarkerItem) currentItems.get(i);
				RatingInfo info = array[i];

				if (item == null) {
					if (info != null) {
						currentItems.set(i, new MarkerItem(info, placeholderIcon, finalIcon, this));
					}
				} else {
					BoundingBox extent = item.offset;
					if (info == null) {
						// clear the item - we no longer have data for this one
						if (item.hasPosition) {
							item.hasPosition = false;
							extent.setEmpty();
						}
					} else {
						// we're updating an existing item with new info
						item.place = info;
						double infoLatitude = info.lat;
						double infoLongitude = info.lon;
						GeoPoint point = (GeoPoint) item.point;
						point.setLatitude(infoLatitude);
						point.setLongitude(infoLongitude);
						// A position of exactly 0,0 counts as unknown, and the heading is reset to
						// -1, which means no heading.
						item.heading = -1.0f;
						item.hasPosition = infoLatitude != 0.0 || infoLongitude != 0.0;
						extent.setEmpty();
					}
				}
			}

			// hide the entries beyond the new array
			for (int i = commonCount; i < existingCount; i++) {
				MarkerItem item = (MarkerItem) currentItems.get(i);
				if ((item != null) && item.hasPosition) {
					item.hasPosition = false;
					item.offset.setEmpty();
				}
			}

			// add new entries
			for (int i = commonCount; i < newLen; i++) {
				RatingInfo info = array[i];
				if (info != null) {
					currentItems.add(new MarkerItem(info, placeholderIcon, finalIcon, this));
				}
			}
		}
		this.syncItems();
	}

	/**
	 * Switches to location mode, places the marker for the current route time and moves the
	 * camera. Camera moves are skipped, and the map is only redrawn, when previousEquals is true
	 * or when both the touch and drag hold times are still running.
	 */
	public final void refresh(MapView mapView, Rect dirtyRect, int framePosition, boolean previous, boolean createNew, boolean previousEquals) {
		useCache = false;
		bitmapCache.clear();
		int totalNvPositions = AppState.routePointCount;
		ConfigMarker nextPos = null;

		offset = framePosition;

		// With no route points, the list is reduced to a hidden first marker. With points,
		// interpolateMarker is forced, so nextPos is never null.
		if (totalNvPositions <= 0) {
			trimToFirst();
		} else {
			nextPos = interpolateMarker(totalNvPositions, true, mapView);
		}
		updateAnimation();
		syncItems();

		ViewStateMarker vs = mapView.getController();
		long now = SystemClock.elapsedRealtime();
		MapHost host = this.host;

		if (nextPos == null) {
			if (dirtyRect != null && !dirtyRect.isEmpty() && previousEquals == false &&
					(now > AppState.touchHoldUntil || now > AppState.dragHoldUntil)) {
				((RouteOverlayController) host).fitRouteBounds(mapView, vs, dirtyRect, framePosition, previous);
			} else {
				mapView.invalidate();
			}
		} else {
			RouteOverlayController routeController = (RouteOverlayController) host;
			routeController.updateLocation(nextPos, now);

			if (previousEquals == false &&
					(now > AppState.touchHoldUntil || now > AppState.dragHoldUntil)) {
				GeoPoint geo = (GeoPoint) nextPos;
				int latE6 = geo.latitudeE6;
				int lonE6 = geo.longitudeE6;

				// A null or all-zero dirtyRect leaves nothing to fit, so the camera targets the
				// marker alone, and only when both coordinates are non-zero.
				if (dirtyRect == null || (dirtyRect.left == 0 && dirtyRect.top == 0 && dirtyRect.bottom == 0 && dirtyRect.right == 0)) {
					if (latE6 != 0 && lonE6 != 0) {
						// createNew clamps the zoom into the range 15-17 around the marker, so
						// zoom 12 becomes 15 and zoom 19 becomes 17. Inside that range the map
						// pans only when the static heading is zero or less, or when previous is
						// set. The vertical offset shifts the target latitude for the frame
						// position.
						if (createNew) {
							AppState.autoZoomCounter = 0;
							int actualZoom = mapView.getZoomLevel(true);
							int additionalY;

							if (actualZoom < 15) {
								additionalY = ArrayUtils.verticalOffset(mapView, framePosition);
								((MapController) vs).setZoomAt(nextPos, 15, additionalY);
							} else if (actualZoom > 17) {
								additionalY = ArrayUtils.verticalOffset(mapView, framePosition);
								((MapController) vs).setZoomAt(nextPos, 17, additionalY);
							} else if (heading <= 0.0f || previous) {
								GeoPoint target = new GeoPoint(0, 0);
								target.latitudeE6 = latE6 + ArrayUtils.verticalOffset(mapView, framePosition);
								target.longitudeE6 = lonE6;
								((MapController) vs).animateTo(target);
							}
						} else {
							GeoPoint target = new GeoPoint(0, 0);
							target.latitudeE6 = latE6 + ArrayUtils.verticalOffset(mapView, framePosition);
							target.longitudeE6 = lonE6;
							((MapController) vs).animateTo(target);
						}
					}
				} else {
					// extend the viewport to the specific point so it is visible on the screen
					dirtyRect.union(lonE6, latE6);
					routeController.fitRouteBounds(mapView, vs, dirtyRect, framePosition, previous);
				}
			} else {
				mapView.invalidate();
			}
		}
	}

	/**
	 * Works out the marker position for the current time from the last two or three route points
	 * and writes it into the single remaining item. It returns that item's point, or null when the
	 * marker did not move and forceRecalc is false. totalEntries must be at least 1 and no larger
	 * than the route array.
	 */
	public final ConfigMarker interpolateMarker(int totalEntries, boolean forceRecalc, MapView mapView) {
		int latE6;
		int lonE6;
		float markerHeading;
		long timeMs = SystemClock.elapsedRealtime();

		app.model.GeoPoint[] route = AppState.getRoutePoints();

		if (totalEntries > 1) {
			app.model.GeoPoint after = route[totalEntries - 1];

			long endTimeMs = after.startTime;
			// Time is kept at or after the last point's startTime and never moves backwards between
			// calls.
			if (timeMs < endTimeMs) {
				timeMs = endTimeMs;
			}

			long lastElapsed = CachedOverlay.lastElapsed;

			// ensure we never go backwards, even if the system clock does
			if (timeMs < lastElapsed) {
				timeMs = lastElapsed;
			} else if (timeMs > lastElapsed) {
				CachedOverlay.lastElapsed = timeMs;
			}

			// if we have the real data point, use it
			long afterStartMs = after.endTime;
			// At or after the last point's endTime, the exact last point is used. The cached
			// heading is shown only until headingExpiry, and after that it is -1.
			if (timeMs >= afterStartMs) {
				latE6 = after.latitudeE6;
				lonE6 = after.longitudeE6;
				markerHeading = timeMs <= headingExpiry ? heading : -1.0f;
			} else {
				// otherwise pick the two points around the current time to interpolate between
				long beforeStartMs;
				app.model.GeoPoint before;
				// With three or more points, the segment ending at the last point is used unless
				// the time is still before the second-to-last point's endTime; in that case it
				// steps back one segment.
				if (totalEntries > 2) {
					before = route[totalEntries - 2];
					beforeStartMs = before.endTime;
					if (timeMs < beforeStartMs) {
						after = before;
						afterStartMs = beforeStartMs;
						before = route[totalEntries - 3];
						beforeStartMs = before.endTime;
					}
				} else {
					before = route[0];
					beforeStartMs = before.endTime;
				}
				int beforeLatE6 = before.latitudeE6;
				int beforeLonE6 = before.longitudeE6;
				int afterLatE6 = after.latitudeE6;
				int afterLonE6 = after.longitudeE6;
				int deltaLat = afterLatE6 - beforeLatE6;
				int deltaLon = afterLonE6 - beforeLonE6;

				// The same endpoints as last time mean the same segment, so the cached heading is
				// reused instead of recomputed.
				if (prevStartLat == beforeLatE6 && prevStartLon == beforeLonE6 && prevEndLat == afterLatE6 && prevEndLon == afterLonE6) {
					markerHeading = heading;
				} else {
					// new segment: recompute the heading
					prevStartLat = beforeLatE6;
					prevStartLon = beforeLonE6;
					prevEndLat = afterLatE6;
					prevEndLon = afterLonE6;

					// Straight moves map to 0 for north, 180 for south, 90 for east and 270 for
					// west. Identical endpoints give -1, meaning no heading.
					if (deltaLon == 0) {
						if (deltaLat > 0) {
							markerHeading = 0.0f;
						} else if (deltaLat < 0) {
							markerHeading = 180.0f;
						} else {
							markerHeading = -1.0f;
						}
					} else if (deltaLat == 0) {
						if (deltaLon > 0) {
							markerHeading = 90.0f;
						} else {
							markerHeading = 270.0f;
						}
					} else {
						// atan of the east-west distance over the north-south distance, both
						// measured from the start point, gives a first-quadrant angle from north.
						// It is then mirrored into the right quadrant: equal distances give 45,
						// which becomes 135 heading south-east, 225 south-west and 315 north-west.
						double latA = before.latitude;
						double lngA = before.longitude;
						markerHeading = (float) Math.toDegrees(Math.atan(AppState.distance(latA, lngA, latA, after.longitude)
								/ AppState.distance(latA, lngA, after.latitude, lngA)));

						if (deltaLon < 0) {
							if (deltaLat < 0) {
								markerHeading += 180.0f;
							} else {
								markerHeading = 360 - markerHeading;
							}
						} else if (deltaLat < 0) {
							markerHeading = 180 - markerHeading;
						}
					}

					heading = markerHeading;
				}

				// Each interpolated frame extends the hold, so the heading survives for
				// headingHoldMs after the marker reaches the last point.
				headingExpiry = AppState.headingHoldMs + timeMs;
				// The share of the segment that has elapsed. For example, endTimes 1000 and 3000
				// at time 2500 give 0.75, so a latitude moving from 50000000 to 50000400 E6 lands
				// at 50000300.
				double fraction = (double) (timeMs - beforeStartMs) / (afterStartMs - beforeStartMs);

				MapProjection proj = mapView.getProjection();
				LatLonPair point = tmpPoint2;
				// The interpolated E6 values are converted to degrees for the projection. The
				// coordinates it returns, shifted by halfSize, are turned back into E6 at the
				// projection's zoom.
				proj.snapToGrid((deltaLat * fraction + beforeLatE6) * 1.0e-06d, (deltaLon * fraction + beforeLonE6) * 1.0e-06d, point);

				GeoPoint pt = tmpPixel;
				double halfSize = proj.halfSize;
				WebMercator.pixelToLatLonE6(point.x + halfSize, point.y + halfSize, proj.zoom, pt);
				latE6 = pt.latitudeE6;
				lonE6 = pt.longitudeE6;
				// Forcing a result keeps draw() redrawing while the marker is between points.
				forceRecalc = true;
			}
		} else {
			// a single point: use it without interpolation
			app.model.GeoPoint first = route[0];
			latE6 = first.latitudeE6;
			lonE6 = first.longitudeE6;
			markerHeading = timeMs <= headingExpiry ? heading : -1.0f;
		}

		// Only one marker is kept: extra items are removed from the end, and the first one loses
		// its place and takes the new position through the shared MarkerItem.ORIGIN scratch point.
		List markers = this.itemList;
		int markerCount = markers.size();
		if (markerCount > 0) {
			for (int i = markerCount - 1; i > 0; i--) {
				markers.remove(i);
			}
			MarkerItem first = (MarkerItem) markers.get(0);
			first.place = null;

			GeoPoint point = MarkerItem.ORIGIN;
			point.latitudeE6 = latE6;
			point.longitudeE6 = lonE6;
			first.heading = markerHeading;
			first.hasPosition = latE6 != 0 || lonE6 != 0;
			first.offset.setEmpty();

			ConfigMarker pointInstance = first.point;
			GeoPoint geoPoint = (GeoPoint) pointInstance;
			int sourceLat = point.latitudeE6;
			// The comparison uses the previous E6 values, so a marker that has not moved returns
			// null unless the result is forced.
			boolean changed = geoPoint.latitudeE6 != sourceLat;
			geoPoint.latitudeE6 = sourceLat;

			int sourceLon = point.longitudeE6;
			changed = changed | (geoPoint.longitudeE6 != sourceLon);
			geoPoint.longitudeE6 = sourceLon;

			if (!changed && !forceRecalc) {
				return null;
			}
			return pointInstance;
		} else {
			// With no item yet, a new marker is created and its point is always returned.
			markers.add(new MarkerItem(latE6 * 1.0e-06d, lonE6 * 1.0e-06d, markerHeading, defaultIcon, normalIcon, this));
			return ((MarkerItem) markers.get(0)).point;
		}
	}
}
