package app.camera;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;

public final class CameraProviderCallback implements Function {
    public final CameraController controller;

    public CameraProviderCallback(CameraController controller) {
        this.controller = controller;
    }

    /**
     * The delivered provider is stored on the controller before startCameraAndTrackStates() runs, so
     * it sees it. This
     * always returns null.
     */
    @Override
    public final Object apply(Object providerObject) {
        ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) providerObject;
        CameraController cameraController = this.controller;
        cameraController.cameraProvider = processCameraProvider;
        cameraController.startCameraAndTrackStates();
        return null;
    }
}
