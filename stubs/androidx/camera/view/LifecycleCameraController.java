// Stand-in for androidx.camera.view.LifecycleCameraController (CameraX is not served): a camera
// controller that follows a lifecycle.
package androidx.camera.view;

import android.content.Context;

public final class LifecycleCameraController extends CameraController {
    public LifecycleCameraController(final Context context) {
        super(context);
    }
}
