/*
 * Dialog click handler for MainActivity that reopens the address panel for a RouteRequest once the
 * route addresses pass checkRouteAddresses. Mode 0 does only that; any other mode first asks the
 * map controller to show the comment field.
 */
package app.ui;

import activities.MainActivity;
import android.content.DialogInterface;
import app.model.RouteRequest;

public final class DialogChoiceListener2 implements DialogInterface.OnClickListener {
    /**
     * 0 takes the plain path and every other value takes the default branch.
     */
    public final int mode;
    public final MainActivity activity;
    public final RouteRequest item;

    public DialogChoiceListener2(final MainActivity activity, final RouteRequest item, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.mode) {
            case 0: {
                final boolean showHints = MainActivity.showHints;
                final AddressSearchController mapController = this.activity.mapController;
                // Nothing happens when there is no map controller or when the check fails; true is
                // passed through unchanged to checkRouteAddresses.
                if (mapController != null && this.activity.checkRouteAddresses(this.item, true)) {
                    this.activity.showAddressPanel(mapController);
                }
                return;
            }
            default: {
                final AddressSearchController mapController2 = this.activity.mapController;
                if (mapController2 != null) {
                    mapController2.updateCommentVisibility(true);
                }
                // mapController is read again instead of reusing mapController2, so the panel gets
                // whatever controller the activity holds after the visibility update.
                final AddressSearchController mapController3 = this.activity.mapController;
                if (mapController3 != null && this.activity.checkRouteAddresses(this.item, true)) {
                    this.activity.showAddressPanel(mapController3);
                }
                return;
            }
        }
    }
}
