package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.model.Address;
import app.model.PriceInfo;
import app.model.PriceOption;
import app.model.RouteRequest;
import app.resources2.ViewIds;

/** The rows of the main screen's order form, each clicked as the user does. */
@RunWith(RobolectricTestRunner.class)
public class OrderFormTest {

    /**
     * setup() takes the screen through create, start and resume; the idle then runs whatever its
     * first layout posted to the main looper.
     */
    private static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void click(MainActivity main, int id) {
        // The idle after the click lets a dialog or screen start posted by the handler happen
        // before the caller inspects the shadows.
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "Add address" starts typing the first point that is still empty. */
    @Test
    public void addAddressStartsTheFirstEmptyPoint() {
        MainActivity main = mainScreen();
        // The route returned is the controller's live object, so filling point 0 leaves point 1 as
        // the first empty one, which is why mode 1 is expected.
        RouteRequest route = main.mapController.getPriceList();
        route.points[0] = new Address();
        route.points[0].name = "Station";
        click(main, ViewIds.NewOrderAddAddress);
        assertEquals(1, route.mode);
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.AutocompleteContainer).getVisibility());
    }

    /** The comment row and "More…" open their screens on a copy of the route, for its answer. */
    @Test
    public void commentAndExtraPricesOpenTheirScreensWithTheRoute() {
        MainActivity main = mainScreen();
        main.mapController.getPriceList().comment = "At the gate";
        ShadowActivity shadow = shadowOf(main);
        click(main, ViewIds.NewOrderCommentContainer);
        // Each getNextStartedActivityForResult call takes the oldest recorded start, so the later
        // call gets the "More…" screen rather than the comment screen again.
        ShadowActivity.IntentForResult comment = shadow.getNextStartedActivityForResult();
        assertEquals(CommentActivity.class.getName(), comment.intent.getComponent().getClassName());
        assertEquals(4, comment.requestCode);
        assertEquals("At the gate", ((RouteRequest) comment.intent.getParcelableExtra("order")).comment);
        click(main, ViewIds.NewOrderAddPricesButton);
        ShadowActivity.IntentForResult prices = shadow.getNextStartedActivityForResult();
        assertEquals(AddPricesActivity.class.getName(), prices.intent.getComponent().getClassName());
        assertEquals(3, prices.requestCode);
    }

    /** The time row opens the pickup time dialog. */
    @Test
    public void timeRowOpensThePickupTimeDialog() {
        MainActivity main = mainScreen();
        click(main, ViewIds.NewOrderTimeButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(ViewIds.Hour) != null);
    }

    /** The surge row shows the note of the chosen tariff's price, under the default title. */
    @Test
    public void surgeRowShowsTheTariffsPriceNote() {
        MainActivity main = mainScreen();
        RouteRequest route = main.mapController.getPriceList();
        // The option's id and route.tariff are given the same value, so this option is the chosen
        // tariff's price and its comment is the note the dialog should show.
        PriceOption option = new PriceOption();
        option.id = "econom";
        option.comment = "Prices are raised by demand";
        route.pricing = new PriceInfo();
        route.pricing.prices = new PriceOption[]{option};
        route.tariff = "econom";
        click(main, ViewIds.NewOrderSurge);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Prices are raised by demand", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** The search bar's clear button empties what was typed. */
    @Test
    public void clearButtonEmptiesTheSearch() {
        MainActivity main = mainScreen();
        EditText input = main.newOrderHolder.getSearchInput();
        input.setText("Lenina 5");
        // There is no idle here, so the input is expected to be emptied synchronously by the click
        // itself.
        main.newOrderHolder.getSearchClearButton().performClick();
        assertEquals("", input.getText().toString());
    }
}
