/*
 * Handles a dialog button press for the main screen. Every kind clears the activity's pending
 * request, dismisses what is showing and schedules a refresh. Kind 0 also redraws the order on the
 * map and rebinds trip details, but only while the bottom panel exists.
 */
package app.ui;

import activities.MainActivity;

import android.content.DialogInterface;

import app.ui5.MainScreenInitializer;

public final class DialogActionListener4 implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public DialogActionListener4(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button index is ignored, so every button of the dialog takes the same path
        // for a given kind.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.pendingRequest = null;
                mainActivity.dismissIfVisible();
                mainActivity.scheduleRefresh();
                // Without a bottom panel there is nothing to rebind, so the map controller is left
                // alone as well.
                MainScreenInitializer mainScreenInitializer = mainActivity.bottomPanel;
                if (mainScreenInitializer != null) {
                    AddressSearchController addressSearchController = mainActivity.mapController;
                    if (addressSearchController != null) {
                        addressSearchController.renderOrder(true);
                    }
                    mainActivity.bindTripDetails(mainScreenInitializer);
                    return;
                }
                return;
            // Any kind other than 0 lands here, including the 28 and 1 that ValueSupplier passes.
            default:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.pendingRequest = null;
                mainActivity2.dismissIfVisible();
                mainActivity2.scheduleRefresh();
                return;
        }
    }
}
