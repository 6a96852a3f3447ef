package app.model;

import app.support.ConstructorMarker;

public final class OptionInit {
    /**
     * The marker argument is ignored, so passing null is fine.
     */
    public OptionInit(ConstructorMarker marker) {
    }
}
