// Stand-in for androidx.camera.core.impl.CameraConfigProvider (CameraX is not served): gives the
// extra settings of a camera, or null for none.
package androidx.camera.core.impl;

import android.content.Context;

import androidx.camera.core.CameraInfo;

public interface CameraConfigProvider {
    CameraConfig getConfig(CameraInfo cameraInfo, Context context);
}
