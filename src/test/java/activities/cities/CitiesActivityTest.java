/*
 * Starts the city screen the way the main screen does and checks that the sheet's select-city
 * title and its use-my-location option appear among the composed texts.
 */
package activities.cities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import activities.ComposeNodes;
import app.resources2.StringResources;

@RunWith(RobolectricTestRunner.class)
public class CitiesActivityTest {

    /** Started as the main screen opens it (MainActivity.citiesOpened): the city sheet shows. */
    @Test
    public void showsTheCitySheet() {
        // visible() is called after setup() so the texts are read from a shown, resumed screen.
        CitiesActivity activity = Robolectric.buildActivity(CitiesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CitiesActivity.class)).setup().visible().get();

        List<String> texts = ComposeNodes.texts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(StringResources.nd_SelectCity)));
        assertTrue(texts.toString(), texts.contains(activity.getString(StringResources.nd_UseMyLocation)));
    }
}
