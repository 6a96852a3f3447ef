package overlay;

import android.graphics.drawable.Drawable;

import app.markers.ConfigMarker;

/**
 * One marker of an {@link ItemizedOverlay}: its position on the map, its icon (null for the
 * overlay's default marker) and the layer it is drawn in.
 */
public class OverlayItem {
    /** State bits for {@link #setState}. */
    public static final int STATE_PRESSED = 1;
    public static final int STATE_SELECTED = 2;
    public static final int STATE_FOCUSED = 4;

    public final ConfigMarker point;
    public int layer;

    public OverlayItem(final ConfigMarker point) {
        this.point = point;
    }

    /** The item's own icon, or null to draw the overlay's default marker. */
    public Drawable getIcon() {
        return null;
    }

    public int getLayer() {
        return layer;
    }

    /** Where the icon hangs from the point; 0 is bottom centre (see ItemizedOverlay.setAnchor). */
    public int getMarkerAnchor() {
        return 0;
    }

    /** Sets the drawable's state from the STATE_ bits. */
    public static void setState(final Drawable drawable, final int state) {
        final int[] states = new int[Integer.bitCount(state & 7)];
        int i = 0;
        if ((state & STATE_PRESSED) != 0) {
            states[i++] = android.R.attr.state_pressed;
        }
        if ((state & STATE_SELECTED) != 0) {
            states[i++] = android.R.attr.state_selected;
        }
        if ((state & STATE_FOCUSED) != 0) {
            states[i] = android.R.attr.state_focused;
        }
        drawable.setState(states);
    }
}
