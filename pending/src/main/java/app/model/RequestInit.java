package app.model;

import app.support.ConstructorMarker;

public final class RequestInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public RequestInit(ConstructorMarker marker) {
    }
}
