// Stand-in for androidx.camera.core.ImageCapture (CameraX is not served): the use case that takes
// a photo into a file. It keeps its settings; with no camera bound to it a capture reports
// ERROR_CAMERA_CLOSED to its callback.
package androidx.camera.core;

import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;

    private int flashMode;
    private int targetRotation = Surface.ROTATION_0;
    private final int captureMode;
    private final Size targetResolution;
    private final List<Pair<Integer, Size[]>> supportedResolutions;

    ImageCapture(final Builder builder) {
        flashMode = builder.flashMode;
        captureMode = builder.captureMode;
        targetResolution = builder.targetResolution;
        supportedResolutions = builder.supportedResolutions;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(final int flashMode) {
        if (flashMode != FLASH_MODE_AUTO && flashMode != FLASH_MODE_ON && flashMode != FLASH_MODE_OFF) {
            throw new IllegalArgumentException("Invalid flash mode: " + flashMode);
        }
        this.flashMode = flashMode;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(final int rotation) {
        targetRotation = rotation;
    }

    /** The resolution of a bound capture; null, since nothing is bound. */
    public ResolutionInfo getResolutionInfo() {
        return null;
    }

    public void takePicture(final OutputFileOptions options, final Executor executor, final OnImageSavedCallback callback) {
        executor.execute(() -> callback.onError(
                new ImageCaptureException(ImageCaptureException.ERROR_CAMERA_CLOSED, "No camera is bound to this capture", null)));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults results);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        public final android.net.Uri savedUri;

        public OutputFileResults(final android.net.Uri savedUri) {
            this.savedUri = savedUri;
        }
    }

    public static final class OutputFileOptions {
        public final File file;

        public OutputFileOptions(final File file) {
            this.file = file;
        }
    }

    public static final class Builder {
        int flashMode = FLASH_MODE_OFF;
        int captureMode = CAPTURE_MODE_MAXIMIZE_QUALITY;
        Size targetResolution;
        List<Pair<Integer, Size[]>> supportedResolutions;

        public Builder setFlashMode(final int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public Builder setCaptureMode(final int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public Builder setTargetResolution(final Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public Builder setSupportedResolutions(final List<Pair<Integer, Size[]>> resolutions) {
            supportedResolutions = resolutions;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
