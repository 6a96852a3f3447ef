/*
 * Empty class; its one constructor ignores its DefaultConstructorMarker argument.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConstructorMarkerH {
    public ConstructorMarkerH(DefaultConstructorMarker marker) { }
}
