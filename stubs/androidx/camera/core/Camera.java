// Stand-in for androidx.camera.core.Camera (CameraX is not served): a bound camera. The stand-in
// provider never binds one, since this machine has no camera.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
