// Stand-in for androidx.camera.core.CameraFilter (CameraX is not served): narrows the cameras that
// a selector may choose from.
package androidx.camera.core;

import java.util.List;

public interface CameraFilter {
    List<CameraInfo> filter(List<CameraInfo> cameras);
}
