/*
 * Writes and removes preferences through PreferenceStore's provider editor. It then asks the
 * provider directly, with a "get" call, for the values of a bundle of keys.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.search.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    /** Another process's editor writes through content://app.client.prefs, and its reads come back from it. */
    @Test
    public void providerStoresRemovesAndReturnsPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        // Each commit through the provider returns true. The removal is a separate edit, after the
        // first one has been stored.
        assertTrue(PreferenceStore.editViaProvider(app).putString("city", "Oslo").putInt("tariff", 3).commit());
        assertTrue(PreferenceStore.editViaProvider(app).remove("tariff").commit());

        Bundle request = new Bundle();
        // Each key in the request carries a default value. The removed "tariff" key comes back as
        // its default of -1, while "city" keeps its stored "Oslo".
        request.putString("city", "");
        request.putInt("tariff", -1);
        Bundle answer = app.getContentResolver().call(PreferenceStore.getProviderUri(app), "get", null, request);
        assertEquals("Oslo", answer.getString("city"));
        assertEquals(-1, answer.getInt("tariff"));
    }
}
