package app.model;

import app.support.ConstructorMarker;

public final class BonusProgram {
    /**
     * The marker argument is ignored, so passing null is fine.
     */
    public BonusProgram(ConstructorMarker marker) {
    }
}
