/*
 * Callback that receives a tapped OverlayItem and returns a boolean.
 */
package overlay;

public interface TapListener {
	public boolean onTap(OverlayItem item);
}
