// Stand-in for androidx.camera.camera2.internal.Camera2CameraControlImpl (CameraX is not served):
// the controls of a Camera2 camera, run on its executor. The stand-in provider's one camera has
// controls of its own, so none is ever made.
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.CameraControl;

import java.util.concurrent.Executor;

public abstract class Camera2CameraControlImpl implements CameraControl {
    public abstract Executor getExecutor();

    /** Sends the current capture request options to the camera session. */
    public abstract void updateSessionConfig();

    /** Told of each capture result; returns true to be removed. */
    public interface CaptureResultListener {
        boolean onCaptureResult(TotalCaptureResult result);
    }
}
