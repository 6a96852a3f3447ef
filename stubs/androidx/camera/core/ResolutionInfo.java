// Stand-in for androidx.camera.core.ResolutionInfo (CameraX is not served): the resolution that a
// bound use case produces.
package androidx.camera.core;

import android.util.Size;

public final class ResolutionInfo {
    private final Size resolution;

    public ResolutionInfo(final Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }
}
