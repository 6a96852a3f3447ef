package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String URL = "https://pay.rides.example/card";

    /**
     * A new process holds no screens: the ones earlier tests left in AppState's static list would
     * be recreated by this screen's resume.
     */
    @Before
    public void forgetEarlierScreens() throws Exception {
        java.lang.reflect.Field field = app.flow.AppState.class.getDeclaredField("activities");
        field.setAccessible(true);
        ((java.util.List<?>) field.get(null)).clear();
    }

    private static WebViewActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("item", URL).putExtra("title", "Add card").putExtra("finish_on_domain", "done.rides.example");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** PaymentMethodsActivity's card adding: the page in "item" is loaded under the "title". */
    @Test
    public void loadsTheGivenPageUnderItsTitle() {
        WebViewActivity activity = start();
        WebView web = activity.findViewById(ViewIds.WebView);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("Add card", activity.actionBar.getTitleView().getText().toString());
    }

    /** A link to the finish domain closes the screen; other links stay in the page. */
    @Test
    public void theFinishDomainClosesTheScreen() {
        WebViewActivity activity = start();
        WebView web = activity.findViewById(ViewIds.WebView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pay.rides.example/step2"));
        assertFalse(activity.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://done.rides.example/ok"));
        assertTrue(activity.isFinishing());
    }
}
