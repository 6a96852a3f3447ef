package app.model;

import app.support.ConstructorMarker;

public final class EventInit {
    /**
     * The marker argument is ignored, so passing null is fine.
     */
    public EventInit(ConstructorMarker marker) {
    }
}
