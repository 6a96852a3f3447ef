/*
 * Stateless holder; its constructor ignores the marker argument and stores nothing.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SerializerStubC1
{
    public SerializerStubC1(final DefaultConstructorMarker marker) {
    }
}
