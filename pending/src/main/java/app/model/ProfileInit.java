package app.model;

import app.support.ConstructorMarker;

public final class ProfileInit {
    /**
     * The marker argument is ignored, so passing null is fine.
     */
    public ProfileInit(ConstructorMarker marker) {
    }
}
