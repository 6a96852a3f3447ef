package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Takes a marker that callers pass as null, and ignores it.
 */
public final class OrderDialogCompanion
{
    public OrderDialogCompanion(final DefaultConstructorMarker marker) {
    }
}
