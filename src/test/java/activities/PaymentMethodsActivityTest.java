/*
 * A Robolectric test of the payment methods screen, started with a RouteRequest under "order". It
 * checks that the list is filled and that Done finishes the screen with RESULT_OK and an order in
 * the result intent.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.RouteRequest;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsActivityTest {

    /** MainActivity.selectPaymentMethod: the route comes in as "order"; Done hands it back as RESULT_OK. */
    @Test
    public void listsTheMethodsAndDoneReturnsTheOrder() {
        RouteRequest order = new RouteRequest(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsActivity.class)
                .putExtra("order", order);
        PaymentMethodsActivity activity = Robolectric.buildActivity(PaymentMethodsActivity.class, intent).setup().get();
        ViewGroup list = activity.findViewById(ViewIds.List);
        // Only a non-empty list is required; the number of rows is not fixed.
        assertTrue(list.getChildCount() > 0);

        activity.findViewById(ViewIds.Done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The caller reads the returned order from the "order" extra of the result intent.
        assertNotNull(shadowOf(activity).getResultIntent().getParcelableExtra("order", RouteRequest.class));
    }
}
