package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import app.mapview.MapView;
import geometry.BoundingBox;

/**
 * Base class of the layers drawn on a {@link MapView}.
 */
public abstract class Overlay {
	/**
	 * The context must be non-null, because its resources are read during construction.
	 */
	public Overlay(final Context context) {
		super();
		final float densityScale = context.getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Draws this overlay.
	 * @param canvas A {@link Canvas}.
	 * @param mapView A {@link MapView}.
	 * @param shadow Indicates the shadow pass.
	 * @param projectionBox The visible {@link BoundingBox}.
	 * @param cameraX Horizontal offset subtracted from projected coordinates.
	 * @param cameraY Vertical offset subtracted from projected coordinates.
	 */
	public abstract void draw (final Canvas canvas, final MapView mapView, final boolean shadow, final BoundingBox projectionBox, final double cameraX, final double cameraY);

	/**
	 * Defaults: the overlay is enabled, the lifecycle hooks do nothing, and every capability check
	 * answers false.
	 */
	public boolean isEnabled() {
		return true;
	}
	
	public void onDetach() {
	}
	
	public void onPause() {
	}
	
	public boolean isOptionsMenuEnabled() {
		return false;
	}
	
	public boolean isInteractive() {
		return false;
	}

	public boolean onLongPress(final MotionEvent e, final MapView mapView) {
		return false;
	}

	public boolean isTouchable() {
		return false;
	}
	
	public boolean isLongPressEnabled() {
		return false;
	}
}
