/*
 * Capture listener that ties a CameraX capture result to the completer pending on a
 * Camera2CameraControl. The match goes by hash code: the request's TagBundle must hold an Integer
 * under the key Camera2CameraControl that equals the completer's hashCode. Results from other
 * requests leave the completer pending.
 */
package camera2.control;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Completes the pending completer when a capture result carries its tag.
 */
public final class CaptureResultCallback implements Camera2CameraControlImpl.CaptureResultListener {
    public final Camera2CameraControl control;

    public CaptureResultCallback(Camera2CameraControl camera2CameraControl) {
        this.control = camera2CameraControl;
    }

    @Override // androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        CallbackToFutureAdapter.Completer completer = null;
        Object tag;
        Camera2CameraControl camera2CameraControl = this.control;
        // Nothing is read from the result when no completer is pending or when the tag is not a
        // TagBundle.
        if (camera2CameraControl.completer != null && (tag = totalCaptureResult.getRequest().getTag()) instanceof TagBundle) {
            Integer num = (Integer) ((TagBundle) tag).getTag("Camera2CameraControl");
            if (num != null && num.equals(Integer.valueOf(camera2CameraControl.completer.hashCode()))) {
                completer = camera2CameraControl.completer;
                // completer is cleared before completing, so a later matching result cannot complete it a
                // second time.
                camera2CameraControl.completer = null;
            }
        }
        if (completer != null) {
            // The future is set with null only after the field has been cleared.
            completer.set(null);
        }
        // The method returns false on every path, whether a match was found or not.
        return false;
    }
}
