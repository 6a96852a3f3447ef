// Stand-in for androidx.camera.core.impl.CameraStateRegistry (CameraX is not served): only its
// listener, told when a camera may be opened.
package androidx.camera.core.impl;

public final class CameraStateRegistry {

    public interface OnOpenAvailableListener {
        void onOpenAvailable();
    }

    private CameraStateRegistry() {
    }
}
