/*
 * Stateless holder; its constructor ignores the marker argument and stores nothing.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SerializerStubC0
{
    public SerializerStubC0(final DefaultConstructorMarker marker) {
    }
}
