package app.model;

import app.internal.ConstructorMarker;

/**
 * Takes a marker that callers pass as null, and ignores it.
 */
public final class ModelCompanion
{
    public ModelCompanion(final ConstructorMarker marker) {
    }
}
