package app.model;

import app.support.ConstructorMarker;

public final class CountInit {
    /**
     * The marker argument is ignored, so passing null is fine.
     */
    public CountInit(ConstructorMarker marker) {
    }
}
