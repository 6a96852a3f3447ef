/*
 * Drives the preferences screen under Robolectric: it builds the screen from a plain intent,
 * selects index 3 of the four-entry language spinner and clicks Done. It then checks that the
 * screen closes and that the platform LocaleManager now reports "tr" as the app's language.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.LocaleManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

    /** Started from the main menu; Done applies the language chosen in the spinner. */
    @Test
    public void doneAppliesTheChosenLanguage() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreferencesActivity.class)).setup().get();
        // The count is checked first so that index 3 in the next step is the last entry;
        // reordering the entries means changing both this index and the expected language code.
        assertEquals(4, activity.languageSpinner.getCount());

        activity.languageSpinner.setSelection(3); // Turkish
        activity.findViewById(ViewIds.Done).performClick();

        assertTrue(activity.isFinishing());
        LocaleManager locales = RuntimeEnvironment.getApplication().getSystemService(LocaleManager.class);
        // get(0) is the first, preferred application locale, which the Done click is expected to
        // have stored.
        assertEquals("tr", locales.getApplicationLocales().get(0).getLanguage());
    }
}
