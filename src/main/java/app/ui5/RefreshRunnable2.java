/*
 * The target is stored as PaymentCallbacks but cast to AddressSearchController when run, so any
 * other implementation fails with ClassCastException.
 */
package app.ui5;

import app.search.PaymentCallbacks;
import app.ui.AddressSearchController;

/**
 * Calls refreshOrderState(1, 1) on the address search controller.
 */
public final class RefreshRunnable2 implements Runnable {
    public final PaymentCallbacks target;

    public RefreshRunnable2(PaymentCallbacks target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((AddressSearchController) target).refreshOrderState(1, 1);
    }
}
