/*
 * Turns a dialog click into a main-activity action on a stored RequestState, chosen by kind. Kinds
 * 0 to 3 prepare a route for the item, and kind 5 creates an order. Kind 4 and every kind above 5
 * open the price confirmation. No branch reads the which argument.
 */
package app.ui;

import activities.MainActivity;

import android.content.DialogInterface;

import app.model.RequestState;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final RequestState item;
    public MainDialogClickListener(MainActivity activity, RequestState item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        RequestState item = this.item;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                boolean showHints = MainActivity.showHints;
                activity.prepareRoute(item);
                return;
            case 1:
                boolean showHints2 = MainActivity.showHints;
                activity.prepareRoute(item);
                return;
            case 2:
                boolean showHints3 = MainActivity.showHints;
                activity.prepareRoute(item);
                return;
            case 3:
                boolean showHints4 = MainActivity.showHints;
                activity.prepareRoute(item);
                return;
            case 4:
                boolean showHints5 = MainActivity.showHints;
                // The price confirmation needs a map controller; without one the click does
                // nothing. pageIndex is set to -1 on the stored item before showing, so the change
                // stays on that RequestState object.
                if (activity.mapController != null) {
                    item.pageIndex = -1;
                    activity.showPriceConfirmation(item);
                    return;
                }
                return;
            case 5:
                boolean showHints6 = MainActivity.showHints;
                // createOrderAndGetId receives the item as stored, with its pageIndex unchanged.
                activity.createOrderAndGetId(item);
                return;
            default:
                boolean showHints7 = MainActivity.showHints;
                if (activity.mapController != null) {
                    item.pageIndex = -1;
                    activity.showPriceConfirmation(item);
                    return;
                }
                return;
        }
    }
}
