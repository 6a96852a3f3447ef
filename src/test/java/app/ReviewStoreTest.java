package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.XAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import activities.MainActivity;
import app.flow.AlertParams;
import app.flow.AppState;
import app.model.PushNotification;
import app.resources2.ViewIds;

/** The review dialog's rate button, as a screen shows the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ReviewStoreTest {

    /** Shows the review dialog for a five-star rating from the given store and taps its rate button. */
    static Intent rateInStore(int market) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PushNotification review = new PushNotification();
        review.getExtras().putInt("market", market);
        review.getExtras().putInt("item", 5);
        AlertParams params = new AlertParams();
        params.iconId = 11;
        params.item = review;
        main.showDialog(params);
        shadowOf(Looper.getMainLooper()).idle();
        View rate = main.currentDialog.findViewById(ViewIds.Button);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppState.reviewHintTask);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The rate button opens the app's page in the store that the review came from, and the hint to tap the stars follows. */
    @Test
    public void rateButtonOpensTheStoreAndShowsTheHint() {
        Intent play = rateInStore(1);
        String id = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("market://details?id=" + id, play.getDataString());
        assertEquals("Tap the stars in Google Play to rate the app.", ShadowToast.getTextOfLatestToast());

        Intent gallery = rateInStore(4);
        assertEquals("appmarket://details?id=" + id, gallery.getDataString());
        assertEquals("Tap the stars in AppGallery to rate the app.", ShadowToast.getTextOfLatestToast());
    }

    /** Without a review item the dialog still shows its stars; a low rating opens the review box. */
    @Test
    public void withoutAReviewItemTheStarsShowAndAnswer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertParams params = new AlertParams();
        params.iconId = 11;
        main.showDialog(params);
        shadowOf(Looper.getMainLooper()).idle();
        XAlertDialog dialog = main.currentDialog;
        dialog.findViewById(ViewIds.Star2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.Review).getVisibility());
    }
}
