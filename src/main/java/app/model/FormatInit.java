package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FormatInit {
    /**
     * The marker argument is ignored and no state is kept.
     */
    public FormatInit(DefaultConstructorMarker marker) {
    }
}
