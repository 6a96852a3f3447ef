// Stand-in for androidx.camera.core.VideoCapture (CameraX is not served): the use case that records
// video. The stand-in camera records nothing.
package androidx.camera.core;

public final class VideoCapture {
}
