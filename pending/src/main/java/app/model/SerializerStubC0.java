package app.model;

import app.internal.ConstructorMarker;

/**
 * Takes a marker that callers pass as null, and ignores it.
 */
public final class SerializerStubC0
{
    public SerializerStubC0(final ConstructorMarker marker) {
    }
}
