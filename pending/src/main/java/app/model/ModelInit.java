package app.model;

import app.support.ConstructorMarker;

public final class ModelInit {
    /**
     * The marker argument is ignored, so passing null is fine.
     */
    public ModelInit(ConstructorMarker marker) {
    }
}
