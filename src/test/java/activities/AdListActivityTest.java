/*
 * Builds the ad list screen over a category group and per-category ad lists placed in AppState
 * beforehand. It then walks the screen as a user would: the categories list, the ads of a tapped
 * category, and the intent started for a tapped ad. The main looper is idled after each tap so
 * that delayed click handling runs.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import activities.ad.AdActivity;
import app.flow.AppState;
import app.model.AdItem;
import app.model.CategoryGroup;
import app.model.FeedbackResponse;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AdListActivityTest {

    /** The loaded categories are listed; a category shows its ads, and an ad opens AdActivity. */
    @Test
    public void aCategoryShowsItsAdsAndAnAdOpensItsScreen() {
        AdItem mine = new AdItem();
        mine.itemId = "0";
        mine.name = "Mine";
        AdItem cars = new AdItem();
        cars.itemId = "7";
        cars.name = "Cars";
        CategoryGroup group = new CategoryGroup();
        group.groupId = 3;
        group.categories = new AdItem[] {mine, cars};
        // The screen lists this group's categories when it is set up, so the group must be in
        // AppState before the activity is built. Its two categories give the count of 2 checked
        // below.
        AppState.currentAdCategory = group;
        FeedbackResponse ad = new FeedbackResponse();
        ad.id = "42";
        List<FeedbackResponse> ads = new ArrayList<>(List.of(ad));
        // Ads are keyed by category itemId and only "7" (Cars, position 1) has one, so tapping
        // position 1 lists exactly one ad.
        AppState.itemLists = new HashMap(java.util.Map.of("7", ads));

        AdListActivity activity = Robolectric.buildActivity(AdListActivity.class).setup().get();
        ListView categories = activity.findViewById(ViewIds.Categories);
        assertEquals(2, categories.getAdapter().getCount());
        categories.performItemClick(null, 1, 1);
        // Idles one second of simulated time so that work the tap posts with a delay has run
        // before the ad list is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        ListView list = activity.findViewById(ViewIds.List);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getParcelableExtra("item", FeedbackResponse.class).id);
        // The from extra carries the category that was tapped, matched here by its itemId.
        assertSame(cars.itemId, next.getParcelableExtra("from", AdItem.class).itemId);
    }
}
