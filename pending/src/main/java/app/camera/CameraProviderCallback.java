package app.camera;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;
import androidx.camera.view.RotationProvider;

public final class CameraProviderCallback implements Function, RotationProvider.Listener {
    public final CameraController controller;

    public CameraProviderCallback(CameraController controller) {
        this.controller = controller;
    }

    /**
     * The delivered provider is stored on the controller before c() runs, so c() sees it. This
     * always returns null.
     */
    @Override
    public final Object apply(Object providerObject) {
        ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) providerObject;
        CameraController cameraController = this.controller;
        cameraController.e = processCameraProvider;
        cameraController.c();
        return null;
    }
}
