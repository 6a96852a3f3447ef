/*
 * Runnable that finishes a delayed step on an AddressSearchController. It clears the bonus timer
 * flag. If the host activity is paused, it resets the load counters and re-renders. Otherwise it
 * refreshes the order state with pendingValue.
 */
package app.ui5;

import app.ui.AddressSearchController;
import app.search.MarkerInterface;
import app.search.PaymentCallbacks;

import activities.BaseActivity;

public final class DeferredCallback implements Runnable {
    public int pendingValue;
    public final PaymentCallbacks target;

    public DeferredCallback(AddressSearchController listOwner) {
        this.target = listOwner;
    }

    @Override
    public final void run() {
        int value = pendingValue;
        AddressSearchController moverView = (AddressSearchController) target;
        moverView.bonusTimerActive = false;
        if (((BaseActivity) ((MarkerInterface) moverView.activity)).paused) {
            moverView.loadStep = 0;
            moverView.activeRequests = 0;
            moverView.renderOrder(true);
            return;
        }
        moverView.refreshOrderState(0, value);
    }
}
