// Stand-in for androidx.camera.view.CameraController (CameraX is not served): drives a camera from
// a provider. The stand-in camera has nothing to start.
package androidx.camera.view;

import android.content.Context;

import androidx.camera.lifecycle.ProcessCameraProvider;

public abstract class CameraController {
    public final Context context;
    public ProcessCameraProvider cameraProvider;

    protected CameraController(final Context context) {
        this.context = context;
    }

    /** Starts the camera once the provider has come; the stand-in camera has nothing to start. */
    public void startCameraAndTrackStates() {
    }
}
