/*
 * Tests the comment editing screen under Robolectric, starting it with an order under the "order"
 * extra as the order panel does. The first test edits the field, presses Done, reads the result
 * intent, and then hands that same intent to a fresh main screen with request code 4. The second
 * test feeds speech results through the screen's onActivityResult with request code 2. It checks
 * how spoken text is merged with the text that is already there.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.model.RouteRequest;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /**
     * Only the comment is set on the order. setup() runs the create, start and resume steps, so
     * the views are bound before the test looks them up.
     */
    private static CommentActivity start(String comment) {
        RouteRequest order = new RouteRequest();
        order.comment = comment;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("order", order);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    /** Started as the order panel starts it; Done returns the order with the edited comment to the main screen. */
    @Test
    public void showsTheCommentAndDoneReturnsTheEditedOrder() {
        CommentActivity activity = start("At the gate");
        EditText field = activity.findViewById(ViewIds.Comment);
        assertEquals("At the gate", field.getText().toString());

        field.setText("Second entrance");
        activity.findViewById(ViewIds.Done).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Done sends the order back under the same "order" key it came in with, now carrying the
        // edited comment.
        RouteRequest back = shadow.getResultIntent().getParcelableExtra("order", RouteRequest.class);
        assertEquals("Second entrance", back.comment);

        // The main screen goes on with the route that comes back.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result from the comment screen is passed straight in. The main screen's price list
        // then holds the returned order's comment.
        main.onActivityResult(4, Activity.RESULT_OK, shadow.getResultIntent());
        assertEquals("Second entrance", main.mapController.getPriceList().comment);
    }

    /** Speech replaces the text: after the entrance that the text names, else capitalised. */
    @Test
    public void spokenTextFollowsTheNamedEntranceOrStartsCapitalised() {
        CommentActivity activity = start("Entrance 3 please");
        EditText field = activity.findViewById(ViewIds.Comment);
        // Worked example: the field says "Entrance 3 please" and the spoken text is "call me". The
        // result is "entrance 3, call me ": the named entrance in lower case, a comma, the spoken
        // text and a trailing space. The rest of the old text is dropped.
        activity.onActivityResult(2, Activity.RESULT_OK, speech("call me"));
        assertEquals("entrance 3, call me ", field.getText().toString());

        // With the field empty there is no entrance to keep, so "wait here" only gets its first
        // letter capitalised.
        field.setText("");
        activity.onActivityResult(2, Activity.RESULT_OK, speech("wait here"));
        assertEquals("Wait here ", field.getText().toString());
    }

    /**
     * Builds the intent a recognizer returns: a one-element list under EXTRA_RESULTS.
     */
    private static Intent speech(String text) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(text)));
    }
}
