/*
 * Starts the about screen with a plain intent, lets 100 ms of simulated time pass, and checks that
 * the composed texts include the heading, the app's name and the formatted version line.
 */
package activities.about_program;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import activities.ComposeNodes;
import app.resources2.StringResources;

@RunWith(RobolectricTestRunner.class)
public class AboutProgramActivityTest {

    /** Started from the main menu's last entry (MainActivity.handleMenuItem). */
    @Test
    public void showsTheTitleNameAndVersion() throws Exception {
        // The license's progress indicator spins for ever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // setup() takes the activity through create, start and resume, so its Compose content is
        // set before the clock moves.
        AboutProgramActivity activity = Robolectric.buildActivity(AboutProgramActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutProgramActivity.class)).setup().get();
        // Moving the clock by 100 ms runs the tasks and the frames that fall due in that span, so
        // the screen composes its texts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        List<String> texts = ComposeNodes.texts(activity);
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // A null versionName is replaced by the empty string before VersionFmt is formatted, so
        // the expected line never contains the word null.
        version = version != null ? version : "";
        // Passing texts.toString() as the message prints every text found when an assertion fails.
        assertTrue(texts.toString(), texts.contains(activity.getString(StringResources.AboutProgram)));
        assertTrue(texts.toString(), texts.contains(activity.getString(StringResources.app_name)));
        assertTrue(texts.toString(), texts.contains(activity.getString(StringResources.VersionFmt, version)));
    }
}
