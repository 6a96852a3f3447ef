package app.map;

import app.marker2.DoMarker;

/** Creates the shared instances when the class is loaded. */
public final class EmptyMapRegistry implements DoMarker {
    static {
        // Runs once, when this class is initialized. No reference is stored.
        new EmptyMapRegistry();
        new EmptyMap();
    }
}
