package app.model;

import app.support.ConstructorMarker;

public final class PriceInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public PriceInit(ConstructorMarker marker) {
    }
}
