package app.model;

import app.support.ConstructorMarker;

public final class CacheInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public CacheInit(ConstructorMarker marker) {
    }
}
