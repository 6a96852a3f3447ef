package app.camera3;

/**
 * The camera features that the photo capture screen found on the device; it records none yet.
 */
public final class CameraSupport {
}
