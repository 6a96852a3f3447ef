/*
 * A CameraFilter whose only constructor sets mode 0, so filter returns the camera list it was
 * given; any other mode would return an empty list.
 */
package camera.config;

import androidx.camera.core.CameraFilter;

import java.util.Collections;
import java.util.List;

public final class EmptyCameraFilter implements CameraFilter {
   public final int mode;

   public EmptyCameraFilter() {
      this.mode = 0;
   }

   @Override
   public final List filter(List cameras) {
      switch (this.mode) {
         case 0:
            return cameras;
         default:
            return Collections.emptyList();
      }
   }
}
