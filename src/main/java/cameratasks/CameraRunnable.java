package cameratasks;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

/**
 * A task run on a camera control's executor. Kind 1 sends the capture request options that were
 * set while the camera was inactive.
 */
public final class CameraRunnable implements Runnable {
    public final Camera2CameraControlImpl controlImpl;
    public final int kind;

    public CameraRunnable(final Camera2CameraControlImpl controlImpl, final int kind) {
        this.controlImpl = controlImpl;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            controlImpl.updateSessionConfig();
        }
    }
}
