/*
 * Redraws the preview and reattaches it to its controller only when a layout pass changes the
 * view's width or height. A pure move keeps the same size and is ignored.
 */
package app.camera;

import android.view.View;

import androidx.camera.view.PreviewView;

public final class PreviewLayoutListener implements View.OnLayoutChangeListener {
    public final PreviewView previewView;

    public PreviewLayoutListener(PreviewView view) {
        this.previewView = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)) {
            this.previewView.redrawPreview();
            this.previewView.attachToControllerIfReady(true);
        }
    }
}
