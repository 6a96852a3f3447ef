// Stand-in for androidx.camera.core.Camera (CameraX is not served): a bound camera (the stand-in
// provider's one camera).
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
