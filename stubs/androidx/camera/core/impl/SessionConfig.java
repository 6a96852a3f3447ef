// Stand-in for androidx.camera.core.impl.SessionConfig (CameraX is not served): the outputs of a
// capture session.
package androidx.camera.core.impl;

public final class SessionConfig {
    /** One output of the session: the surface it writes to. */
    public static final class OutputConfig {
        private final DeferrableSurface surface;

        public OutputConfig(DeferrableSurface surface) {
            this.surface = surface;
        }

        /** The surface of this output. */
        public DeferrableSurface d() {
            return surface;
        }
    }
}
