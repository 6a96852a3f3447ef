package app.model;

import app.internal.ConstructorMarker;

/**
 * Takes a marker that callers pass as null, and ignores it.
 */
public final class CityCompanion
{
    public CityCompanion(final ConstructorMarker marker) {
    }
}
