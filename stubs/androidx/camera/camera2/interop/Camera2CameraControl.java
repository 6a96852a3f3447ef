// Stand-in for androidx.camera.camera2.interop.Camera2CameraControl (CameraX is not served): the
// state that the camera-control tasks of the app read and write. The stand-in provider opens no
// camera, so no session ever takes the options.
package androidx.camera.camera2.interop;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class Camera2CameraControl {
    /** Whether the camera is active; options set while inactive wait in pendingUpdate. */
    public boolean active;
    public boolean pendingUpdate;
    public final Camera2CameraControlImpl controlImpl;
    public final Executor executor;
    /** Completes once a capture result carries this completer's tag. */
    public CallbackToFutureAdapter.Completer<Void> completer;

    public Camera2CameraControl(final Camera2CameraControlImpl controlImpl, final Executor executor) {
        this.controlImpl = controlImpl;
        this.executor = executor;
    }

    /**
     * Sends the options when active (the completer then waits for the tagged capture result),
     * else keeps them for later and completes at once.
     */
    public void updateSession(final CallbackToFutureAdapter.Completer<Void> completer) {
        if (this.completer != null) {
            this.completer.setException(new IllegalStateException("Camera2CameraControl was updated with new options."));
        }
        if (active) {
            this.completer = completer;
            controlImpl.updateSessionConfig();
        } else {
            pendingUpdate = true;
            completer.set(null);
        }
    }
}
