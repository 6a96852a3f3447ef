/*
 * Runnable that resets the panel mode to -1 for the controller's current order. It does so only
 * when an order exists and its mode is 0 or more, so running it again has no further effect once
 * the mode is already negative.
 */
package app.ui5;

import activities.MainActivity;

import app.model.RouteRequest;
import app.search.PaymentCallbacks;
import app.search.SoftInputHider;
import app.ui.AddressSearchController;

public final class RefreshRunnable implements Runnable {
    public final PaymentCallbacks activity;

    public RefreshRunnable(AddressSearchController activity_) {
        this.activity = activity_;
    }

    @Override
    public final void run() {
        // The stored callbacks must be an AddressSearchController, and its activity a
        // MainActivity, or the casts throw.
        AddressSearchController activity_ = (AddressSearchController)this.activity;
        RouteRequest currentOrder_ = activity_.currentOrder;
        if (currentOrder_ != null && currentOrder_.mode >= 0) {
            SoftInputHider host_ = (SoftInputHider)activity_.activity;
            ((MainActivity)host_).setPanelMode(-1, currentOrder_);
        }
    }
}
