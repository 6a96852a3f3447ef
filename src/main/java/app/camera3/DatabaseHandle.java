package app.camera3;

import android.content.DialogInterface;

/**
 * The buttons of the photo capture screen's dialogs: kind 0 (OK on an error) closes the screen,
 * kind 1 (flip camera) switches to the other camera.
 */
public final class DatabaseHandle implements DialogInterface.OnClickListener {
    public final PhotoCaptureActivity activity;
    public final int kind;

    public DatabaseHandle(final PhotoCaptureActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (kind == 1) {
            activity.toggleCamera();
        } else {
            activity.releaseCamera();
            activity.finish();
        }
    }
}
