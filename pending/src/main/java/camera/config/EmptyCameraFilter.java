package camera.config;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.Collections;
import java.util.List;

/**
 * Filters cameras by mode. The no-argument constructor gives mode 0.
 */
public final class EmptyCameraFilter implements CameraFilter {
   public final int mode;

   public EmptyCameraFilter() {
      this.mode = 0;
   }

   @Override
   public final List b(List cameras) {
      switch (this.mode) {
         case 0:
            EmptyCameraFilter anyFilter = CameraFilters.a;
            // Mode 0 returns the given list unchanged. Any other mode selects no camera.
            return cameras;
         default:
            EmptyCameraFilter sharedFilter = CameraFilters.a;
            return Collections.emptyList();
      }
   }
}
