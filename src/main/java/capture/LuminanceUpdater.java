package capture;

import android.widget.ImageView;

import app.camera3.ActivityEventCollector;
import app.camera3.PhotoCaptureActivity;

/**
 * Takes the preview's average brightness (0 to 255) from the image analyzer and, run on the main
 * thread, shows on the flash button whether automatic flash would fire: lit when the scene is dark.
 */
public final class LuminanceUpdater implements Runnable {
    /** Below this average brightness the scene counts as dark. */
    public static final double DARK = 50.0;

    public final PhotoCaptureActivity activity;
    public double luminance;

    public LuminanceUpdater(final PhotoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void run() {
        final ActivityEventCollector holder = activity.viewHolder;
        // Only the automatic flash mode (0) of the rear camera decides by the light.
        if (holder == null || !activity.hasFlash || activity.selfieMode || activity.flashMode != 0) {
            return;
        }
        final ImageView flashButton = holder.flashButton;
        flashButton.setColorFilter(luminance < DARK ? activity.activeColor : activity.inactiveColor);
    }
}
