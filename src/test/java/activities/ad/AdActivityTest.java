/*
 * Checks how the ad screen starts from its extras: with an ad under "item" it stays open, holds
 * that ad's id in ownerInfo and puts a ComposeView into the content frame; with no extras it is
 * already finishing once setup returns.
 */
package activities.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.FeedbackResponse;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    /**
     * Intent addressed to AdActivity with no extras; each test adds only the extras it needs.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), AdActivity.class);
    }

    /** AdListActivity's ad click: the ad in "item" is bound and its Compose screen composes. */
    @Test
    public void bindsTheGivenAdAndComposes() {
        FeedbackResponse ad = new FeedbackResponse();
        // Only the id is filled in, since it is the one field the test checks.
        ad.id = "42";
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent().putExtra("item", ad).putExtra("mine", true))
                .setup().get();
        assertFalse(activity.isFinishing());
        // assertSame passes only when ownerInfo.id is the very String object given as ad.id, not
        // merely an equal one.
        assertSame(ad.id, activity.ownerInfo.id);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the view the activity set as its content.
        assertTrue(content.getChildAt(0) instanceof ComposeView);
    }

    /** Without an ad to show the screen closes. */
    @Test
    public void withoutAnAdCloses() {
        assertTrue(Robolectric.buildActivity(AdActivity.class, intent()).setup().get().isFinishing());
    }
}
