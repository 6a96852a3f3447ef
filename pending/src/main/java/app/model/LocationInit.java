package app.model;

import app.support.ConstructorMarker;

public final class LocationInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public LocationInit(ConstructorMarker marker) {
    }
}
