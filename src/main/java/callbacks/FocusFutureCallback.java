package callbacks;

import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import app.camera2.MainHandler;
import app.camera2.TapToFocusListener;

/**
 * Ends a tap-to-focus: once the focus action is done, and if no newer press came since the tap
 * numbered tapCount, the focus ring fades out after delaySeconds (at once when focusing failed).
 */
public final class FocusFutureCallback implements FutureCallback<FocusMeteringResult> {
    public final int tapCount;
    public final int delaySeconds;
    public final TapToFocusListener listener;

    public FocusFutureCallback(final int tapCount, final int delaySeconds, final TapToFocusListener listener) {
        this.tapCount = tapCount;
        this.delaySeconds = delaySeconds;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final FocusMeteringResult result) {
        fadeOut(delaySeconds * 1000L);
    }

    @Override
    public void onFailure(final Throwable t) {
        fadeOut(0L);
    }

    private void fadeOut(final long delayMillis) {
        if (listener.tapCount == tapCount) {
            MainHandler.getHandler().postDelayed(listener.fadeOutRunnable, delayMillis);
        }
    }
}
