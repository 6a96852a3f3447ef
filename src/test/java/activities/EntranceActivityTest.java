/*
 * Tests the entrance screen, which is started with "address", "index_point", "order" and
 * "show_addresses" extras. The first test starts it directly, types a bare number and presses OK,
 * then checks the returned address and index. The second opens it through the order panel's helper
 * from a real main screen and passes the result back to that main screen. The third starts it with
 * no extras and expects it to close with nothing bound.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.model.Address;
import app.model.RouteRequest;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.AddressSearchController;

@RunWith(RobolectricTestRunner.class)
public class EntranceActivityTest {

    /** Started as the order panel starts it (AddressSearchController.tryOpenItem). */
    @Test
    public void okReturnsTheAddressWithTheEntranceAsItsComment() {
        Address point = new Address();
        point.name = "Main St 5";
        // The screen needs these extras. index_point is 1 here, and OK has to echo it back
        // unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntranceActivity.class)
                .putExtra("address", point).putExtra("index_point", 1)
                .putExtra("order", new RouteRequest()).putExtra("show_addresses", 0);
        EntranceActivity activity = Robolectric.buildActivity(EntranceActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(ViewIds.Comment)).setText("3");
        // Pressing OK sets the result and finishes the screen, which the assertions that follow
        // check.
        activity.findViewById(ViewIds.OK).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The default -1 would show that the index was missing from the result.
        assertEquals(1, result.getIntExtra("index_point", -1));
        Address returned = result.getParcelableExtra("address", Address.class);
        assertEquals("Main St 5", returned.name);
        // A bare number is an entrance: it gets the " entrance" suffix.
        assertEquals("3" + activity.getString(StringResources.spaceEntrance), returned.orderComment);
    }

    /** The order panel opens the screen for its pickup; the answer becomes that route point on the main screen. */
    @Test
    public void answerBecomesThePointOfTheMainScreensRoute() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Address point = new Address();
        point.name = "Main St 5";
        // Opening item 0 starts the entrance screen for a result, and Robolectric records the
        // intent instead of launching it.
        AddressSearchController.tryOpenItem(0, point, main.mapController.getPriceList(), main, null, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Reuses the recorded intent, so the entrance screen gets exactly the extras the panel put
        // in.
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class, started.intent).setup().get();
        ((EditText) entrance.findViewById(ViewIds.Comment)).setText("3");
        entrance.findViewById(ViewIds.OK).performClick();

        // Hands the entrance screen's code and data back to the main screen as the answer to the
        // recorded request.
        shadowOf(main).receiveResult(started.intent, shadowOf(entrance).getResultCode(), shadowOf(entrance).getResultIntent());
        // Index 0 was opened, so the answer lands on the first route point.
        Address first = main.mapController.getPriceList().points[0];
        assertEquals("Main St 5", first.name);
        assertEquals("3" + main.getString(StringResources.spaceEntrance), first.orderComment);
    }

    /** Without a readable address the screen closes before any view is bound, with no result. */
    @Test
    public void noAddressClosesAtOnce() {
        // The intent has no extras at all, so there is no address to read.
        EntranceActivity activity = Robolectric.buildActivity(EntranceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntranceActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // A null field shows that creation stopped before any views were bound.
        assertNull(activity.commentField);
    }
}
