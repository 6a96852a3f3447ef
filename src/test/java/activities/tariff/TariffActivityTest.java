/*
 * Checks the tariff screen against the extras it reads. Given a tariff under "item" and a priced
 * two-point route under "order", the screen shows the tariff's name, and clicking its order button
 * finishes the screen with RESULT_OK and a route whose tariff is the tariff's itemId. Given only a
 * route, it finishes before any view model is made.
 */
package activities.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import activities.ComposeNodes;
import app.model.Address;
import app.model.OrderType;
import app.model.PriceInfo;
import app.model.PriceOption;
import app.model.RouteRequest;

@RunWith(RobolectricTestRunner.class)
public class TariffActivityTest {

    /** A priced route: the screen names the tariff, and its order button returns the route with it. */
    @Test
    public void orderButtonReturnsTheRouteWithTheTariff() {
        OrderType tariff = new OrderType();
        // itemId "comfort" matches the price option's id below, so the route's pricing has an
        // entry for this tariff.
        tariff.itemId = "comfort";
        tariff.name = "Comfort";
        // orderButton is the text the test clicks further down, and name is the text it expects on
        // screen.
        tariff.orderButton = "Order Comfort";
        PriceOption price = new PriceOption();
        price.id = "comfort";
        price.amount = 500;
        RouteRequest route = new RouteRequest();
        // The route's amount is set to the same 500 as the tariff's price option.
        route.amount = 500;
        route.pricing = new PriceInfo();
        route.pricing.prices = new PriceOption[] {price};
        // The test fills only the first two slots of points, giving each a distinct name such as
        // "Point 0".
        for (int i = 0; i < 2; i++) {
            route.points[i] = new Address();
            route.points[i].name = "Point " + i;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TariffActivity.class)
                .putExtra("item", tariff).putExtra("order", route);
        TariffActivity activity = Robolectric.buildActivity(TariffActivity.class, intent).setup().visible().get();

        assertTrue(ComposeNodes.texts(activity).contains("Comfort"));
        ComposeNodes.click(activity, "Order Comfort");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The class-typed getParcelableExtra overload is used; the expected tariff "comfort" comes
        // from tariff.itemId.
        RouteRequest result = shadowOf(activity).getResultIntent().getParcelableExtra("order", RouteRequest.class);
        assertEquals("comfort", result.tariff);
    }

    /** Without an order type there is nothing to show: the screen closes before its view model. */
    @Test
    public void noOrderTypeClosesAtOnce() {
        TariffActivity activity = Robolectric.buildActivity(TariffActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TariffActivity.class)
                        .putExtra("order", new RouteRequest())).setup().get();
        assertTrue(activity.isFinishing());
        // A null mViewModel shows that the missing-tariff check runs before the view model is
        // created.
        assertNull(activity.mViewModel);
    }
}
