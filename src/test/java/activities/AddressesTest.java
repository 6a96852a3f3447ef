package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Address;
import app.model.RouteRequest;
import app.resources2.ViewIds;

/** The route's addresses on the main screen, entered as a user does against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    private FromStart start;

    @Before
    public void startServer() throws Exception {
        start = FromStart.start();
    }

    @After
    public void stopServer() {
        start.stop();
    }

    /** The text field of the form's address row index (OrderAddress0 to 4). */
    public static EditText row(MainActivity main, int index) {
        return index < 2 ? main.newOrderHolder.getAddressEntries()[index].input : main.newOrderHolder.getAddressPanes()[index - 2].input;
    }

    /** Taps the suggestion named name once the list shows it. */
    public static void pick(MainActivity main, String name) throws InterruptedException {
        ListView list = main.newOrderHolder.getAutocompleteList();
        int[] found = {-1};
        FromStart.waitUntil(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (name.equals(((Address) list.getAdapter().getItem(i)).name)) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        list.performItemClick(list.getAdapter().getView(found[0], null, list), found[0], found[0]);
    }

    /**
     * Enters a route as a user types it: each address typed in the next row of the form (a third
     * and later one after "Add an address") and picked from the suggestions.
     */
    public static void enterRoute(MainActivity main, String... names) throws InterruptedException {
        for (int i = 0; i < names.length; i++) {
            if (i >= 2) {
                main.findViewById(ViewIds.NewOrderAddAddress).performClick();
            }
            EditText input = row(main, i);
            input.requestFocus();
            input.setText(names[i]);
            pick(main, names[i]);
            // The user types on once the route's price for this point has come.
            FromStart.waitUntil(() -> main.mapController.loadStep == 0);
        }
    }

    /** Two addresses typed and picked from the stand-in's suggestions; the route's price follows. */
    @Test
    public void typedAddressesBecomeTheRouteAndItsPriceIsAsked() throws Exception {
        MainActivity main = start.mainScreen();
        enterRoute(main, "Station", "Airport");
        RouteRequest route = main.mapController.getPriceList();
        assertTrue(start.server.received.contains("autocomplete"));
        assertEquals("Airport", route.points[1].name);
        assertEquals(37.1, route.points[1].lon, 0.0);
        assertEquals(6378.0, route.pricing.length, 0.0);
        assertEquals("Station", row(main, 0).getText().toString());
    }
}
