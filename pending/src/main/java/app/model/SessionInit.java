package app.model;

import app.support.ConstructorMarker;

public final class SessionInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public SessionInit(ConstructorMarker marker) {
    }
}
