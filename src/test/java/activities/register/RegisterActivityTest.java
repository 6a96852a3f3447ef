/*
 * Covers the registration screen started with no extras. It opens on the phone page, and back with
 * no phone typed finishes it. The top bar's Help records a start of HelpActivity with id
 * "MANAGER", and HelpActivity built from that recorded intent stays open.
 */
package activities.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import activities.ComposeNodes;
import activities.HelpActivity;
import app.resources2.StringResources;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** Started as BaseActivity.startRegistration starts it: the phone page; back with no phone leaves. */
    @Test
    public void opensOnThePhonePageAndBackWithoutAPhoneLeaves() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().visible().get();

        List<String> texts = ComposeNodes.texts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(StringResources.nd_EnterPhoneNumber)));
        assertTrue(texts.toString(), texts.contains(activity.getString(StringResources.Next)));

        assertFalse(activity.isFinishing());
        // onBackPressed is called directly; with nothing typed the test expects the screen to
        // finish rather than stay on a page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The top bar's Help (the page's own Help asks about deleting the account) opens the support
     * topics under the id HelpActivity needs, so it stays open.
     */
    @Test
    public void helpOpensTheSupportTopics() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().visible().get();
        // Two nodes carry the Help text, so clickLast picks the later one in the node list.
        ComposeNodes.clickLast(activity, activity.getString(StringResources.Help));
        // getNextStartedActivity returns the intent passed to startActivity; no screen is actually
        // launched, so HelpActivity is built from it by hand below.
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("MANAGER", help.getStringExtra("id"));
        // Building HelpActivity from the recorded intent shows that the id it carries is one
        // HelpActivity accepts.
        assertFalse(Robolectric.buildActivity(HelpActivity.class, help).setup().get().isFinishing());
    }
}
