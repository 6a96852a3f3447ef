package app.camera3;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Surface;

/**
 * A screen rotation (a Surface.ROTATION_ value) requested for an activity, and whether it still
 * waits to be applied.
 */
public final class RotationState {
    public final Activity source;
    public int rotation;
    public boolean needsUpdate;

    public RotationState(final Activity source, final int rotation) {
        this.source = source;
        this.rotation = rotation;
        this.needsUpdate = true;
    }

    /** Locks the activity's screen to the given Surface.ROTATION_ value. */
    public static void applyRotation(final int rotation, final Activity source) {
        final int orientation;
        switch (rotation) {
            case Surface.ROTATION_90:
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case Surface.ROTATION_180:
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case Surface.ROTATION_270:
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            default:
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
        }
        source.setRequestedOrientation(orientation);
    }
}
