// Stand-in for androidx.camera.core.VideoCapture (CameraX is not served): the use case that records
// video. There is no camera here to record from.
package androidx.camera.core;

public final class VideoCapture {
}
