// Stand-in for androidx.camera.core.ImageCapture (CameraX is not served): the use case that takes
// a photo into a file. It keeps its settings; bound to the provider's one camera, a capture writes
// a JPEG of one plain colour at the target resolution (640x480 without one), each capture in the
// next colour of PHOTO_COLORS; unbound, a capture reports ERROR_CAMERA_CLOSED to its callback.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    /** The colours of the stand-in camera's photos, one a photo in turn. */
    public static final int[] PHOTO_COLORS = {0xff3f7fbf, 0xff4caf50, 0xffff9800};
    private static int photos;

    private int flashMode;
    private int targetRotation = Surface.ROTATION_0;
    private final int captureMode;
    private final Size targetResolution;
    /**
     * Capture mode and supported resolutions are stored but never read in this stub, whereas
     * CameraX uses them to choose the capture's quality and output size.
     */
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

    /**
     * The rotation is only kept here and never reaches the saved photo, unlike CameraX, which
     * records it as the image's orientation.
     */
    public void setTargetRotation(final int rotation) {
        targetRotation = rotation;
    }

    /** The resolution of a bound capture; null while unbound. */
    public ResolutionInfo getResolutionInfo() {
        return camera == null ? null : new ResolutionInfo(resolution());
    }

    private Size resolution() {
        return targetResolution != null ? targetResolution : new Size(640, 480);
    }

    public void takePicture(final OutputFileOptions options, final Executor executor, final OnImageSavedCallback callback) {
        final boolean bound = camera != null;
        final Size size = resolution();
        executor.execute(() -> {
            if (!bound) {
                callback.onError(new ImageCaptureException(ImageCaptureException.ERROR_CAMERA_CLOSED, "No camera is bound to this capture", null));
                return;
            }
            final Bitmap photo = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            photo.eraseColor(PHOTO_COLORS[photos++ % PHOTO_COLORS.length]);
            try (OutputStream out = new FileOutputStream(options.file)) {
                // Quality is fixed at 90 whatever the capture mode, where CameraX derives it from
                // that mode.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (final IOException e) {
                callback.onError(new ImageCaptureException(ImageCaptureException.ERROR_FILE_IO, e.getMessage(), e));
                return;
            } finally {
                photo.recycle();
            }
            callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file)));
        });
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
