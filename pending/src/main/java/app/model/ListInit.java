package app.model;

import app.support.ConstructorMarker;

public final class ListInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public ListInit(ConstructorMarker marker) {
    }
}
