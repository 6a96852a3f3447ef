package app.model;

import app.support.ConstructorMarker;

public final class RatingInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public RatingInit(ConstructorMarker marker) {
    }
}
