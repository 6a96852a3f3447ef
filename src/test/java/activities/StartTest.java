/*
 * Runs the launch path under Robolectric with native graphics. The first test gives
 * LauncherActivity a view intent and expects the same data URI to be passed to MainActivity with
 * new-task and no-animation flags, and the launcher to finish. The second test builds MainActivity
 * from the launcher's intent, checks that its main views exist, then lays the window out at a
 * fixed size and draws it into a PNG.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.resources2.ViewIds;

/**
 * The start as Android makes it: app.App, then LauncherActivity, then MainActivity. The second test
 * is also the README's start command: it prints the activity shown and writes its screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherForwardsTheDataUriToMainActivityAndFinishes() {
        Uri uri = Uri.parse("https://rides.example/order?id=7");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uri, next.getData());
        // The whole flag set is compared, so any extra flag the launcher adds also fails the test,
        // not only a missing one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void startShowsTheMainScreen() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The launcher's intent is used as it is, so MainActivity starts with exactly the extras
        // and flags the launcher set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        assertNotNull(main.findViewById(ViewIds.Main));
        assertNotNull(main.findViewById(ViewIds.MapContainer));
        assertNotNull(main.findViewById(ViewIds.NewOrderFrame));
        System.out.println("Shown activity: " + main.getClass().getName());

        // Measuring and laying out with EXACTLY specs at 1080 by 1920 fixes the screenshot's size
        // whatever the emulated display is; the bitmap has the same size, so the drawing fills it
        // exactly.
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // Creates the target folder if it is missing, so the stream can open; the quality of 100
        // has no effect on lossless PNG.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
