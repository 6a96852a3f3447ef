/*
 * Starts CameraActivity directly with the intent extras its callers use and checks two outcomes.
 * With no camera on the device, it shows an error dialog whose positive button ends the screen.
 * Bits in ManagementFlags each hide a single flash choice. Every case builds a fresh activity, and
 * the main looper is idled so that posted dialogs and clicks take effect.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.camera2.IdRes;
import app.camera2.StringRes;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /** AdEditActivity's photo: with no usable camera the screen shows its camera error, and Close ends it. */
    @Test
    public void withoutACameraShowsTheErrorDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("ResultFile", RuntimeEnvironment.getApplication().getCacheDir() + "/photo.jpg")
                .putExtra("TargetResolution", 3.39f);
        // No camera is added to Robolectric's CameraManager here, unlike ClassifiedsTest's
        // deviceCamera, so the screen has none to open.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // The error dialog is posted, so the looper must idle before getLatestDialog can see it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(StringRes.CameraHasSmallResolution), message.getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's dismissal and the screen's finish run only once the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** A caller that forbids one flash mode: that choice is hidden, the others stay offered. */
    @Test
    public void aForbiddenFlashModeHidesOnlyItsChoice() {
        // The flash feature is declared so that the device does not rule flash out; which choice
        // is hidden then comes from the flags alone.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraActivity noFlash = withFlags(0x04L);
        assertEquals(View.GONE, noFlash.findViewById(IdRes.flash_on).getVisibility());
        assertNotEquals(View.GONE, noFlash.findViewById(IdRes.flash_auto).getVisibility());
        // The other choices are checked only as not GONE, so INVISIBLE would also pass.
        assertNotEquals(View.GONE, noFlash.findViewById(IdRes.flash_off).getVisibility());
        CameraActivity noAuto = withFlags(0x08L);
        assertEquals(View.GONE, noAuto.findViewById(IdRes.flash_auto).getVisibility());
        assertNotEquals(View.GONE, noAuto.findViewById(IdRes.flash_on).getVisibility());
        assertNotEquals(View.GONE, noAuto.findViewById(IdRes.flash_off).getVisibility());
    }

    /**
     * Builds a new activity on every call, so each flags value starts from freshly inflated views;
     * ManagementFlags is put as a long.
     */
    private static CameraActivity withFlags(long flags) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("ResultFile", RuntimeEnvironment.getApplication().getCacheDir() + "/photo.jpg")
                .putExtra("ManagementFlags", flags);
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }
}
