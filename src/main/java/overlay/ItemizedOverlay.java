/*
 * Draws a list of OverlayItem markers on a MapView, one drawable per item. draw skips the shadow
 * pass, then walks items from last to first. It snaps each item's point into the shared tmpPoint
 * through the map projection and hands it to drawItem. drawItem picks the item's icon or the
 * default marker and positions its bounds with setAnchor. It then draws the marker translated by
 * the camera offset, counter-rotated by the map orientation and scaled by the inverse pinch scale.
 * syncItems refills items from the subclass's itemList.
 */
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.mapview.MapProjection;
import app.mapview.MapView;
import geometry.BoundingBox;
import geometry.LatLonPair;

public abstract class ItemizedOverlay extends Overlay {
	public final boolean isCentered;
	public final Rect bounds;
	public final LatLonPair tmpPoint;
	public final Drawable defaultDrawable;
	/**
	 * Items that draw walks; syncItems keeps them in step with the source list.
	 */
	public final ArrayList items;
	
	public ItemizedOverlay(final Context context, final Drawable defaultMarker) {
		super(context);
		isCentered = true;
		bounds = new Rect();
		tmpPoint = new LatLonPair();
		defaultDrawable = defaultMarker;
		items = new ArrayList();
	}
	
	@Override
	public void draw(final Canvas canvas,
			final MapView mapView, final boolean shadow, final BoundingBox projectionBox, final double cameraX, final double cameraY) {
		if (shadow)
			return;
		
		final MapProjection mapProjection = mapView.getProjection();
		final LatLonPair point = tmpPoint;

		final ArrayList items = this.items;
		final float mapOrientation = mapView.getMapOrientation();
		final float scale = mapView.getMultiTouchScale();
	
		// Walking backwards draws index 0 last, so earlier items end up on top of later ones.
		for (int i = items.size() - 1; i >= 0; i--) {
			final OverlayItem item = (OverlayItem) items.get(i);
			// The single tmpPoint is overwritten for every item, so drawItem can only rely on it
			// during its own call.
			mapProjection.snapTo(item.point, point);
			drawItem(canvas, item, point, mapOrientation, scale, cameraX, cameraY);
		}
	}
	
	/**
	 * Sets the marker's bounds to its intrinsic size, then offsets them so the chosen anchor sits
	 * at the origin. For example, a 20x30 marker with anchor 1 gets (-10,-15,10,15), centred on
	 * the point. Anchor 8 and unknown values leave (0,0,w,h).
	 */
	public final void setAnchor(final Drawable marker, final int anchor) {
		final int w = marker.getIntrinsicWidth();
		final int h = marker.getIntrinsicHeight();
		
		final Rect bound = bounds;
		bound.set(0, 0, w, h);
		
		switch (anchor) {
			case 0:
			case 2:
				bound.offset(-(w >>> 1), -h);
				break;
			case 1:
				bound.offset(-(w >>> 1), -(h >>> 1));
				break;
			case 3:
				bound.offset(-(w >>> 1), 0);
				break;
			case 4:
				bound.offset(-w, -(h >>> 1));
				break;
			case 5:
				bound.offset(0, -(h >>> 1));
				break;
			case 6:
				bound.offset(-w, 0);
				break;
			case 7:
				bound.offset(-w, -h);
				break;
			case 8:
				bound.offset(0, 0);
				break;
			case 9:
				bound.offset(0, -h);
				break;
			default:
				break;
		}
		
		marker.setBounds(bound);
	}
	
	public final OverlayItem getItem (final int position) {
		return (OverlayItem) items.get(position);
	}
	
	/**
	 * See if a given hit point is inside the marker item of the overlay.
	 * @return {@code true} if the hit point is inside the item
	 */
    public boolean hitTest(final OverlayItem item, final Drawable marker, final double hitX, final double hitY) {
		// Rounds the hit point to whole pixels and tests it against the marker's current bounds,
		// so the result depends on the last setAnchor call for that drawable; item is not
		// consulted.
		return marker.getBounds().contains((int) Math.round(hitX), (int) Math.round(hitY));
    }

	public void drawItem(final Canvas canvas, final OverlayItem item,
			final LatLonPair point, final float mapOrientation, final float scale,
	       		final double cameraX, final double cameraY) {
		final int state = isCentered && item == null ? 4 : 0;
		
		Drawable drawable = item.getIcon();
		// Only the default drawable has its state set here; an item's own icon is drawn in
		// whatever state it already holds.
		if (drawable == null) {
            drawable = defaultDrawable;
            OverlayItem.setState(drawable, state);
        }
		setAnchor(drawable, item.getMarkerAnchor());
	
		final double x = point.x;
		final double y = point.y;

		canvas.save();
		// Moves the origin to the item's point relative to the camera, so the anchored bounds land
		// around that point.
		canvas.translate((float) (x - cameraX), (float) (y - cameraY));

		// Counter-rotating by the map orientation and scaling by the inverse pinch scale keep the
		// marker upright and at a fixed screen size.
		if (mapOrientation != 0) {
			canvas.rotate(-mapOrientation);
		}
		if (scale != 1) {
			final float inverseScale = 1 / scale;
			canvas.scale(inverseScale, inverseScale);
		}
		
		drawable.draw(canvas);
		canvas.restore();
	}
	
	/**
	 * Copies the first items of the subclass's list, up to its limit, into the drawn items.
	 */
	public final void syncItems() {
		// This works only when called on an OverlayController; on any other subclass the cast throws
		// a ClassCastException.
		final OverlayController source = (OverlayController) this;
		final List sourceItems = source.itemList;
		// Caps the copy at maxItems; for example, 12 source items with maxItems 10 gives count 10.
		final int count = Math.min(sourceItems.size(), source.maxItems);
		final ArrayList items = this.items;
		int size = items.size();
		int i = 0;
		// A longer items list is cut back from its end down to count before its first count slots
		// are overwritten. Otherwise the existing slots are overwritten and the rest appended,
		// e.g. size 3 and count 5 sets 0 to 2 and adds 3 and 4.
		if (size > count) {
			size--;
			for (; size >= count; size--) {
				items.remove(size);
			}
			for (; i < count; i++) {
				items.set(i, (OverlayItem) sourceItems.get(i));
			}
		} else {
			items.ensureCapacity(count);
			for (; i < size; i++) {
				items.set(i, (OverlayItem) sourceItems.get(i));
			}
			for (; size < count; size++) {
				items.add((OverlayItem) sourceItems.get(size));
			}
		}
	}
}
