/*
 * Tests the ad editor's start, which depends on the static AppState.currentAdCategory. With a
 * group of two categories loaded and one of them passed as "from", the editor stays open and shows
 * a ComposeView. With no group loaded and no extras, it is finishing once setup returns.
 */
package activities.ad_edit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.flow.AppState;
import app.model.AdItem;
import app.model.CategoryGroup;

@RunWith(RobolectricTestRunner.class)
public class AdEditActivityTest {

    /** AdListActivity's add button: a new ad in the selected category of the loaded group composes. */
    @Test
    public void aNewAdInTheSelectedCategoryComposes() {
        // The group's first entry has itemId "0"; the second entry, Cars with itemId "7", is the
        // one passed under "from".
        AdItem mine = new AdItem();
        mine.itemId = "0";
        AdItem cars = new AdItem();
        cars.itemId = "7";
        cars.name = "Cars";
        CategoryGroup group = new CategoryGroup();
        group.groupId = 3;
        group.categories = new AdItem[] {mine, cars};
        // AppState.currentAdCategory is static and outlives each test, so every test sets it
        // before the activity is built.
        AppState.currentAdCategory = group;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdEditActivity.class).putExtra("from", cars);
        AdEditActivity activity = Robolectric.buildActivity(AdEditActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ComposeView);
    }

    /** Without a loaded group of at least two categories there is nothing to file an ad under: it closes. */
    @Test
    public void withoutLoadedCategoriesCloses() {
        // It is reset explicitly so that a group left by another test cannot keep the editor open.
        AppState.currentAdCategory = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdEditActivity.class);
        assertTrue(Robolectric.buildActivity(AdEditActivity.class, intent).setup().get().isFinishing());
    }
}
