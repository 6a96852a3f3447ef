/*
 * Future resolver that queues a CompleterTask on the control's executor and returns at once, so
 * updateSession runs later on that executor rather than inside attachCompleter.
 */
package camera2.control;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Camera2CameraControl control;

    public CompleterResolver(Camera2CameraControl camera2CameraControl, int i) {
        this.kind = i;
        this.control = camera2CameraControl;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            // Kind 0 builds task kind 1 and returns the clear label, while every other kind builds
            // task kind 0 and returns the add label.
            case 0: {
                Camera2CameraControl camera2CameraControl = this.control;
                CompleterTask task = new CompleterTask(camera2CameraControl, completer, 1);
                camera2CameraControl.executor.execute(task);
                // The label is returned before the queued task has run.
                return "clearCaptureRequestOptions";
            }
            default: {
                Camera2CameraControl camera2CameraControl2 = this.control;
                CompleterTask task2 = new CompleterTask(camera2CameraControl2, completer, 0);
                camera2CameraControl2.executor.execute(task2);
                return "addCaptureRequestOptions";
            }
        }
    }
}
