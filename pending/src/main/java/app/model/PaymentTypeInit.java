package app.model;

import app.support.ConstructorMarker;

public final class PaymentTypeInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public PaymentTypeInit(ConstructorMarker marker) {
    }
}
