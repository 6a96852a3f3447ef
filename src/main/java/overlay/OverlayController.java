package overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * An {@link ItemizedOverlay} fed from a list of items (syncItems copies up to maxItems of them
 * into the drawn items), whose taps go to a {@link TapListener}.
 */
public abstract class OverlayController extends ItemizedOverlay {
    public final List itemList;
    public int maxItems = Integer.MAX_VALUE;
    public final TapListener tapListener;

    public OverlayController(final Context context, final List itemList, final Drawable defaultMarker,
            final TapListener tapListener) {
        super(context, defaultMarker);
        this.itemList = itemList;
        this.tapListener = tapListener;
    }

    /** The drawn item at index, the one a tap at that index hits. */
    public final OverlayItem mapPoint(final int index) {
        return getItem(index);
    }
}
