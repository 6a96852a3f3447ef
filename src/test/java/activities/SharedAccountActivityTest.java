/*
 * Covers two paths of the shared-account screen under Robolectric. The first test hands a prepared
 * server answer straight to ApiRequest.onResponse, and expects status 1 to show the invitation
 * layout with the answer's text and button label. The second test opens the edit-participant
 * dialog, presses its negative button and inspects the confirmation dialog that follows.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.model.OrderDialog;
import app.resources2.StringResources;
import app.search.ApiRequest;
import app.search.TokenAwareClient;

@RunWith(RobolectricTestRunner.class)
public class SharedAccountActivityTest {

    /** Started from the payment methods' shared-account row; the server's answer is an invitation. */
    @Test
    public void showsTheInvitationThatTheServerAnswers() {
        SharedAccountActivity activity = Robolectric.buildActivity(SharedAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharedAccountActivity.class)).setup().get();
        OrderDialog account = new OrderDialog();
        account.status = 1;
        account.text = "Anna invites you";
        account.button1 = "Join";
        // Calling onResponse directly runs the activity's handling of the answer at once, with no
        // server call; the answer reaches the activity through the TokenAwareClient built on it.
        new ApiRequest(12, new TokenAwareClient(activity), null).onResponse(account, null);

        assertEquals(View.VISIBLE, activity.views.invitedLayout.getVisibility());
        assertEquals(View.GONE, activity.views.createAccountLayout.getVisibility());
        assertEquals("Anna invites you", activity.views.invitedText.getText().toString());
        assertEquals("Join", activity.views.invitedYesButton.getText().toString());
    }

    /** A participant's Remove asks first, naming the participant with the phone. */
    @Test
    public void removingAParticipantAsksWithTheNameAndPhone() {
        SharedAccountActivity activity = Robolectric.buildActivity(SharedAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharedAccountActivity.class)).setup().get();
        activity.showEditParticipantDialog("9001234567", "Anna");
        activity.currentDialog.c(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the main-thread work queued by the click, so the confirmation dialog exists
        // before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        String message = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
        // Ten digits go in and "+7" is expected in front of them, so only the prefix and one digit
        // group are checked, leaving the rest of the formatting open.
        assertTrue(message, message.startsWith("Remove Anna (+7"));
        assertTrue(message, message.contains("900"));
        assertEquals(activity.getString(StringResources.Exclude),
                ((TextView) confirm.findViewById(android.R.id.button1)).getText().toString());
    }
}
