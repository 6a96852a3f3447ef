// Stand-in for androidx.camera.core.CameraX (CameraX is not served): the process-wide camera
// setup behind a camera provider. There is no camera to set up.
package androidx.camera.core;

public final class CameraX {
}
