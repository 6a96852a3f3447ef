/*
 * Registers a back camera with four JPEG sizes and a front camera with one through Robolectric's
 * camera shadows, then checks which sizes CameraSizeChooser.chooseSizes returns. In these calls a
 * first argument of 0 picks the back camera, 1 the front one and 2 none, and the two floats bound
 * the pixel area from below and, when non-zero, from above.
 */
package app.camera2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class CameraSizeChooserTest {

    /**
     * Each camera carries only its lens facing and a stream map of the given sizes, and is
     * registered with the shadow manager under id.
     */
    private static void addCamera(CameraManager manager, String id, int facing, Size... sizes) {
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : sizes) {
            map.addOutputSize(0x21, size); // HAL_PIXEL_FORMAT_BLOB, the internal format of JPEG
        }
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        shadowOf(manager).addCamera(id, characteristics);
    }

    @Test
    public void picksTheFacingCameraAndSizesWithinTheArea() {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        addCamera(manager, "0", CameraCharacteristics.LENS_FACING_BACK, new Size(4000, 3000),
                new Size(640, 480), new Size(1920, 1080), new Size(1280, 720));
        addCamera(manager, "1", CameraCharacteristics.LENS_FACING_FRONT, new Size(1600, 1200));
        CameraSizeChooser chooser = new CameraSizeChooser();

        // 640x480 falls below the lower bound and 4000x3000 above the upper one; the remaining
        // sizes come back smallest area first, not in the order they were added.
        assertArrayEquals(new Size[] {new Size(1280, 720), new Size(1920, 1080)},
                chooser.chooseSizes(0, manager, 0.5f, 2f));
        assertArrayEquals(new Size[] {new Size(1280, 720), new Size(1920, 1080), new Size(4000, 3000)},
                chooser.chooseSizes(0, manager, 0.5f, 0f));
        assertArrayEquals(new Size[] {new Size(1600, 1200)}, chooser.chooseSizes(1, manager, 1f, 0f));
        // A lower bound of 5 rules out the front camera's only size, which gives an empty array
        // rather than the null that an unmatched facing gives.
        assertArrayEquals(new Size[0], chooser.chooseSizes(1, manager, 5f, 0f));
        assertNull(chooser.chooseSizes(2, manager, 0f, 0f));
    }
}
