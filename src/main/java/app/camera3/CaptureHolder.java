package app.camera3;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import app.ui.DispatchTask;

/**
 * Hears how a photo capture ended, on the capture executor, and hands the result to the activity
 * on its main thread: a saved photo is shown, an error is reported (DispatchTask's capture-error
 * branch).
 */
public final class CaptureHolder implements ImageCapture.OnImageSavedCallback {
    /** DispatchTask kind that reports a capture error; it takes this holder and the exception. */
    public static final int CAPTURE_ERROR = 18;

    public final PhotoCaptureActivity activity;

    public CaptureHolder(final PhotoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSaved(final ImageCapture.OutputFileResults results) {
        activity.runOnUiThread(() -> {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.showingPhoto = true;
                activity.loadCapturedImage();
            }
        });
    }

    @Override
    public void onError(final ImageCaptureException exception) {
        activity.runOnUiThread(new DispatchTask(CAPTURE_ERROR, this, exception));
    }
}
