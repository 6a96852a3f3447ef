// Stand-in for androidx.camera.view.PreviewView (CameraX is not served): the view that shows the
// camera preview. The stand-in camera streams nothing: it shows nothing, and its stream never starts.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class PreviewView extends FrameLayout {
    public enum StreamState { IDLE, STREAMING }

    private final MutableLiveData<StreamState> previewStreamState = new MutableLiveData<>(StreamState.IDLE);
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };
    public CameraController controller;

    public PreviewView(final Context context) {
        super(context);
    }

    public PreviewView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(final CameraController controller) {
        this.controller = controller;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public LiveData<StreamState> getPreviewStreamState() {
        return previewStreamState;
    }

    /** Maps touches on this view to metering points. */
    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory(getWidth(), getHeight());
    }

    /** Redraws the preview after a size change; there is none to redraw. */
    public void redrawPreview() {
    }

    /** Attaches the preview to its controller once it has a size. */
    public void attachToControllerIfReady(final boolean shouldFailSilently) {
    }
}
