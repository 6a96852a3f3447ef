// Stand-in for androidx.camera.core.impl.CameraConfig (CameraX is not served): extra settings for
// one camera, which a CameraConfigProvider may give.
package androidx.camera.core.impl;

public interface CameraConfig {
}
