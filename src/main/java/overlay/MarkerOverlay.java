package overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * The overlay of tappable markers that the map's overlays extend.
 */
public class MarkerOverlay extends OverlayController {
    public MarkerOverlay(final Context context, final List itemList, final Drawable defaultMarker,
            final TapListener listener) {
        super(context, itemList, defaultMarker, listener);
    }
}
