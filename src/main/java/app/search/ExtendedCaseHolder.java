/*
 * PaymentAmount that also keeps an Address in the final field listener; every other argument goes
 * straight to the superclass.
 */
package app.search;

import app.model.Address;

import java.util.Locale;

public final class ExtendedCaseHolder extends PaymentAmount {
    public final Address listener;

    public ExtendedCaseHolder(ActivityHost activityHost, Slot autoReset, Locale locale, int contextId, int mode, double x, double y, Address listener) {
        super(activityHost, autoReset, locale, contextId, mode, x, y);
        this.listener = listener;
    }
}
