package app.camera3;

import android.content.DialogInterface;

/**
 * Closes the photo capture screen when its no-usable-camera dialog is closed or cancelled.
 */
public final class RegisterConfig implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final PhotoCaptureActivity activity;

    public RegisterConfig(final PhotoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        close();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        close();
    }

    private void close() {
        activity.releaseCamera();
        activity.finish();
    }
}
