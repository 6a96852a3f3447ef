/*
 * A CameraConfigProvider that returns null for every camera and context, so it supplies no camera
 * configuration.
 */
package camera.config;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigProvider;

public final class NullCameraConfigProvider implements CameraConfigProvider {
   @Override
   public final CameraConfig getConfig(CameraInfo cameraInfo, Context context) {
      return null;
   }
}
