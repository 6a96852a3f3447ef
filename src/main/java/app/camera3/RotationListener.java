package app.camera3;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.View;

/**
 * Follows how the device is held. lastOrientation takes the angle that keeps the controls upright
 * (0, -90, -180 or 90; a capture takes its rotation from it), and the controls turn to it.
 */
public final class RotationListener extends OrientationEventListener {
    public final PhotoCaptureActivity activity;

    public RotationListener(final Context context, final PhotoCaptureActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(final int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        // Turned clockwise by about 90 degrees, the controls turn back by 90.
        final int orientation;
        if (degrees >= 45 && degrees < 135) {
            orientation = -90;
        } else if (degrees >= 135 && degrees < 225) {
            orientation = -180;
        } else if (degrees >= 225 && degrees < 315) {
            orientation = 90;
        } else {
            orientation = 0;
        }
        if (orientation == activity.lastOrientation) {
            return;
        }
        activity.lastOrientation = orientation;
        final ActivityEventCollector holder = activity.viewHolder;
        if (holder != null) {
            rotate(holder.frontToggle, orientation);
            rotate(holder.flashButton, orientation);
            rotate(holder.exitButton, orientation);
            rotate(holder.shutterButton, orientation);
            rotate(holder.saveButton, orientation);
            rotate(holder.captureButton, orientation);
        }
    }

    private static void rotate(final View view, final int orientation) {
        if (view != null) {
            view.animate().rotation(orientation).setDuration(300).start();
        }
    }
}
