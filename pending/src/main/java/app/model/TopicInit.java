package app.model;

import app.support.ConstructorMarker;

public final class TopicInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public TopicInit(ConstructorMarker marker) {
    }
}
