// Stand-in for androidx.camera.core.ImageCaptureException (CameraX is not served): why a capture
// failed.
package androidx.camera.core;

public final class ImageCaptureException extends Exception {
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    /**
     * CameraX also defines ERROR_INVALID_CAMERA, which this stub lacks.
     */
    public static final int ERROR_CAMERA_CLOSED = 3;

    private final int imageCaptureError;

    public ImageCaptureException(final int imageCaptureError, final String message, final Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
