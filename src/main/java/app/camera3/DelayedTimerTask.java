package app.camera3;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.Observer;

/**
 * Shows the camera controls once the preview is streaming.
 */
public final class DelayedTimerTask implements Observer<PreviewView.StreamState> {
    public final View controls;

    public DelayedTimerTask(final View controls) {
        this.controls = controls;
    }

    @Override
    public void onChanged(final PreviewView.StreamState state) {
        if (state == PreviewView.StreamState.STREAMING) {
            PhotoCaptureActivity.applyVisibility(View.VISIBLE, controls);
        }
    }
}
