package activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.OrderDialog;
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
        new ApiRequest(12, new TokenAwareClient(activity), null).onResponse(account, null);

        assertEquals(View.VISIBLE, activity.views.invitedLayout.getVisibility());
        assertEquals(View.GONE, activity.views.createAccountLayout.getVisibility());
        assertEquals("Anna invites you", activity.views.invitedText.getText().toString());
        assertEquals("Join", activity.views.invitedYesButton.getText().toString());
    }
}
