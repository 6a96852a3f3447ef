// Stand-in for androidx.camera.core.CameraX (CameraX is not served): the process-wide camera
// setup behind a camera provider. The stand-in camera needs no setup.
package androidx.camera.core;

public final class CameraX {
}
