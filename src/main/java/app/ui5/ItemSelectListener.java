/*
 * Handles taps on map overlay markers. It sends the marker's place to the activity's map
 * controller and reports whether the tap was consumed. Only MarkerItem instances may reach it,
 * because of the cast.
 */
package app.ui5;

import app.ui.AddressSearchController;

import activities.MainActivity;

import app.model.RatingInfo;
import overlay.OverlayItem;
import overlay.TapListener;

public final class ItemSelectListener implements TapListener {
    public final MainActivity activity;

    public ItemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTap(OverlayItem item) {
        MarkerItem item_ = (MarkerItem)item;
        MainActivity activity = this.activity;
        // getClass here only dereferences the activity, so a null activity fails at this point.
        activity.getClass();
        if (item_.hasPosition) {
            RatingInfo place_ = item_.place;
            if (place_ != null) {
                AddressSearchController controller = activity.mapController;
                if (controller != null) {
                    controller.refreshSuggestion(place_);
                }
                // The tap is consumed whenever the marker has a place, even when no controller
                // exists to receive it.
                return true;
            }
        }
        return false;
    }
}
