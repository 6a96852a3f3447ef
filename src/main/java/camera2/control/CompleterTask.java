/*
 * Runnable that CompleterResolver queues on the control's executor; it hands the future's
 * completer to the control's updateSession.
 */
package camera2.control;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterTask implements Runnable {
    public final int kind;
    public final Camera2CameraControl control;
    /**
     * The completer is passed on as received, and nothing in this class completes or cancels it.
     */
    public final CallbackToFutureAdapter.Completer completer;

    public CompleterTask(Camera2CameraControl camera2CameraControl, CallbackToFutureAdapter.Completer completer, int i) {
        this.kind = i;
        this.control = camera2CameraControl;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind, including 1 from CompleterResolver, ends in the same call to updateSession with
        // the completer.
        switch (this.kind) {
            case 0:
                this.control.updateSession(this.completer);
                return;
            default:
                this.control.updateSession(this.completer);
                return;
        }
    }
}
