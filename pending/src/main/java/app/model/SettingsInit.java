package app.model;

import app.support.ConstructorMarker;

public final class SettingsInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public SettingsInit(ConstructorMarker marker) {
    }
}
