package app.model;

import app.support.ConstructorMarker;

public final class FormatInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public FormatInit(ConstructorMarker marker) {
    }
}
