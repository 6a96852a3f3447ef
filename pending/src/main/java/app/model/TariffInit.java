package app.model;

import app.support.ConstructorMarker;

public final class TariffInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public TariffInit(ConstructorMarker marker) {
    }
}
