// Stand-in for androidx.camera.core.impl.SurfaceCombination (CameraX is not served): a set of
// surfaces that a camera can stream at once.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class SurfaceCombination {
    public final List<SurfaceConfig> surfaces = new ArrayList<>();

    /** Adds a surface to the combination. */
    public boolean a(SurfaceConfig config) {
        return surfaces.add(config);
    }
}
