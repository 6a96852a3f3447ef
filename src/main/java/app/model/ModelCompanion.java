/*
 * Stateless holder; its constructor ignores the marker argument and stores nothing.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ModelCompanion
{
    public ModelCompanion(final DefaultConstructorMarker marker) {
    }
}
