package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.resources2.ViewIds;

/** The main screen's menu and map buttons, each used as the user does. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJoinsTest {

    private static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The menu's share button offers the app's text to the apps that can send it ("More": the chooser). */
    @Test
    public void menuShareButtonOpensTheShareChooser() throws InterruptedException {
        MainActivity main = mainScreen();
        android.widget.ListView list = DialogJoinsTest.openShareDialog(main);
        DialogJoinsTest.tapRow(list, list.getAdapter().getCount() - 1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** A long press on the location button asks for the location before moving the map there. */
    @Test
    public void longPressOnTheLocationButtonAsksForTheLocation() {
        MainActivity main = mainScreen();
        assertTrue(main.findViewById(ViewIds.TrackLocation).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.toString(request.requestedPermissions).contains("LOCATION"));
    }
}
