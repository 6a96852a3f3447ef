// Stand-in for androidx.camera.core.CameraControl (CameraX is not served): the controls of a bound
// camera.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);

    ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);

    ListenableFuture<Void> cancelFocusAndMetering();

    /** Fails an operation whose camera control went inactive. */
    final class OperationCanceledException extends Exception {
        public OperationCanceledException(final String message) {
            super(message);
        }
    }
}
