/*
 * Runnable with two jobs, chosen by the constructor used: kind 0 switches a Camera2CameraControl
 * between active and inactive, and kind 1 may release a MediaCodec. Switching on resumes an update
 * deferred while inactive by queueing a CameraRunnable on the control impl's executor. Switching
 * off fails the pending completer with a cancellation message.
 */
package camera2.control;

import android.media.MediaCodec;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.ui4.StaticHelpers;

import cameratasks.CameraRunnable;

public final class ControlTask implements Runnable {
    public final int kind;
    public final Object obj;
    /**
     * For kind 0 this is the wanted active state, and for kind 1 it says whether the codec should
     * be released.
     */
    public final boolean flag;

    public ControlTask(Camera2CameraControl camera2CameraControl, boolean z) {
        this.kind = 0;
        this.obj = camera2CameraControl;
        this.flag = z;
    }

    public ControlTask(boolean z, MediaCodec mediaCodec) {
        this.kind = 1;
        this.flag = z;
        this.obj = mediaCodec;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                Camera2CameraControl camera2CameraControl = (Camera2CameraControl) this.obj;
                // A call with the current state does nothing: if active and flag are both true, it
                // returns without touching pendingUpdate or the completer.
                if (camera2CameraControl.active != this.flag) {
                    camera2CameraControl.active = this.flag;
                    if (this.flag) {
                        // Apply an update that was requested while inactive
                        if (camera2CameraControl.pendingUpdate) {
                            Camera2CameraControlImpl controlImpl = camera2CameraControl.controlImpl;
                            CameraRunnable cameraRunnable = new CameraRunnable(controlImpl, 1);
                            controlImpl.getExecutor().execute(cameraRunnable);
                            // Clearing pendingUpdate after queueing keeps the pending update from being
                            // submitted twice.
                            camera2CameraControl.pendingUpdate = false;
                        }
                    } else {
                        CallbackToFutureAdapter.Completer completer = camera2CameraControl.completer;
                        if (completer != null) {
                            StaticHelpers.cancelCompleter("The camera control has became inactive.", completer);
                            // Clearing it means the completer is failed only once, and
                            // CaptureResultCallback, which needs it set, can no longer complete it.
                            camera2CameraControl.completer = null;
                        }
                    }
                }
                return;
            }
            default:
                MediaCodec mediaCodec = (MediaCodec) this.obj;
                // A false flag or a null codec leaves nothing to do, so the codec stays as it is.
                if (this.flag && mediaCodec != null) {
                    mediaCodec.release();
                    return;
                }
                return;
        }
    }
}
