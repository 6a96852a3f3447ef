/*
 * Picks JPEG output sizes for the first camera whose lens faces the requested direction.
 * chooseSizes looks up the camera ids and caches them once a lookup succeeds. It reads each
 * camera's characteristics and hands the first matching stream configuration map to filterSizes.
 * filterSizes sorts the sizes and keeps those at or above a minimum area in megapixels, and it can
 * stop at the first size that reaches a maximum. Camera access failures are swallowed for each
 * camera. A null result means that no ids were available, no camera matched, or the map listed no
 * JPEG sizes.
 */
package app.camera2;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;

import java.util.Arrays;

import compare.SizeComparator;

public final class CameraSizeChooser {

    /**
     * Area is width/1000 times height/1000, so 4000x3000 gives 12.0 and passes a minArea of 8.
     * Kept sizes stay in sorted order.
     */
    public static android.util.Size[] filterSizes(final StreamConfigurationMap map, float minArea, final float maxarea) {
        final android.util.Size[] sizes = map.getOutputSizes(ImageFormat.JPEG);

        if (sizes == null) return null;

        // Sorting comes before filtering, so the scan and its early stop follow the order this
        // comparator defines.
        Arrays.sort(sizes, new SizeComparator(7));

        // The array is sized for the worst case in which every size passes, and it is trimmed at
        // the end.
        final android.util.Size[] res = new android.util.Size[sizes.length];
        int index = 0;

        if (maxarea > 0) {
            for (android.util.Size size : sizes) {
                float area = size.getWidth() / 1000f * (size.getHeight() / 1000f);
                if (area >= minArea) {
                    res[index++] = size;
                    // With a positive maxarea, the first kept size that reaches it is included and
                    // ends the scan, so sizes later in the sorted order are never checked.
                    if (area >= maxarea) break; // just treat this as matching whats needed
                }
            }
        } else {
            for (android.util.Size size : sizes) {
                float area = size.getWidth() / 1000f * (size.getHeight() / 1000f);
                if (area >= minArea) {
                    res[index++] = size;
                }
            }
        }

        // Slots are filled in sequence from index 0, so the non-null count is also the length of
        // the filled prefix. When nothing passes, the result is an empty array, not null.
        int size = 0;
        for (int i = 0; i < res.length; i++) {
            if (res[i] != null) {
                size++;
            }
        }
        android.util.Size[] res2 = new android.util.Size[size];
        System.arraycopy(res, 0, res2, 0, size);
        return res2;
    }

    /**
     * Camera ids cached across calls; the field stays null until a lookup returns a list.
     */
    public String cameraIds[];

    /**
     * @param camera 0 for the back camera, 1 for the front camera
     * @param min minimum area in megapixels
     * @param max area in megapixels at which the search stops; 0 or less for no limit
     */

    public final android.util.Size[] chooseSizes(int camera, CameraManager manager, float min, float max) {
        String[] ids = cameraIds;

        if (ids == null) {
            try {
                ids = manager.getCameraIdList();
            } catch (CameraAccessException e) {

            }
            // Only a non-null list is cached, so a failed lookup is tried again on the next call.
            if (ids == null) ids = null;
            else this.cameraIds = ids;
        }

        // A camera value other than 0 or 1 becomes -1, which matches no lens-facing value, so the
        // method returns null.
        Integer facing = camera == 0 ? CameraCharacteristics.LENS_FACING_BACK : camera == 1 ? CameraCharacteristics.LENS_FACING_FRONT : -1;
        android.util.Size[] result = null;

        if (ids != null) {
            for (String id : ids) {
                try {
                    final CameraCharacteristics characteristics =
                            manager.getCameraCharacteristics(id);

                    final Integer lens = characteristics.get(CameraCharacteristics.LENS_FACING);

                    // equals compares the boxed values; cameras that report no facing are skipped.
                    if (lens != null && lens.equals(facing)) {
                        final StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

                        if (map != null) {
                            // Only the first matching camera that has a configuration map is used,
                            // even when its filtered list is empty or null.
                            result = filterSizes(map, min, max);
                            break;
                        }
                    }
                } catch (CameraAccessException e) {

                }
            }
        }

        return result;
    }
}
