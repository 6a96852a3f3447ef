package app.model;

import app.support.ConstructorMarker;

public final class PaymentInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public PaymentInit(ConstructorMarker marker) {
    }
}
