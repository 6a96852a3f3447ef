// Stand-in for androidx.camera.camera2.internal.Camera2CameraInfoImpl (CameraX is not served): the
// info of a Camera2 camera (the stand-in provider's one camera).
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.CameraInfo;

public abstract class Camera2CameraInfoImpl implements CameraInfo {
    public abstract <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key);
}
