package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.flow.AppState;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.OrderPanel;
import push.CarArrivedActivity;
import service.ClientService;

/** An order placed from the main screen, followed by its panel and the client service against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlacedOrderTest {
    private FromStart start;
    private MainActivity main;
    private ServiceController<ClientService> service;

    @Before
    public void placeAnOrder() throws Exception {
        start = FromStart.start();
        main = start.mainScreen();
        AddressesTest.enterRoute(main, "Station", "Airport");
        main.findViewById(ViewIds.NewOrderCreateBtn).performClick();
        confirm(main);
        FromStart.waitUntil(() -> main.badgePanel != null);
    }

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
        start.stop();
    }

    private static void confirm(MainActivity main) throws InterruptedException {
        FromStart.waitUntil(() -> main.currentDialog != null && main.currentDialog.isShowing());
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Idles the main looper while the server answers, each time letting 200 ms of the app's clock pass. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private void waitForStatus(int status) throws InterruptedException {
        waitFor(() -> main.badgePanel != null && main.badgePanel.lastStatus == status);
        assertEquals(start.server.received.toString(), (Object) status, main.badgePanel == null ? null : main.badgePanel.lastStatus);
    }

    private static String shown(ClientService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "|"
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /**
     * At the arrival the client service started the car-arrived screen, with its notification (4):
     * the order's car, plate and price; its "I'm coming out" answers the order to the server
     * (confirm_message) and goes back to the main screen, stopped meanwhile, whose bar keeps the
     * status as its title when started again. The order waits at its arrival meanwhile.
     */
    private void carArrivedScreenAnswers() throws InterruptedException {
        start.server.orders.stepMillis = Long.MAX_VALUE;
        assertNotNull(shadowOf(main.getSystemService(NotificationManager.class)).getNotification(4));
        CarArrivedActivity arrived = start.open(CarArrivedActivity.class, shadowOf(main).getNextStartedActivity()).get();
        start.main.pause().stop();
        assertEquals("Kia Rio", ((TextView) arrived.findViewById(ViewIds.Car)).getText().toString());
        assertEquals("A123BC", ((TextView) arrived.findViewById(ViewIds.NumberDigits)).getText().toString());
        assertEquals(arrived.getString(StringResources.CarArrivedPriceFmt, main.badgePanel.getOrderAssignedPrice().getText()),
                ((TextView) arrived.findViewById(ViewIds.Price)).getText().toString());
        // The button takes taps half a second after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        arrived.findViewById(ViewIds.OK).performClick();
        FromStart.waitUntil(() -> start.server.orders.answers.containsKey("1"));
        assertEquals("ok", start.server.orders.answers.get("1"));
        assertEquals(MainActivity.class.getName(), shadowOf(arrived).getNextStartedActivity().getComponent().getClassName());
        start.main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(StringResources.GoOut), main.bottomPanel.barTitle.getText().toString());
        start.server.orders.stepMillis = 0;
    }

    /**
     * The placed order gets its panel; the status polls bring it through a driver (name, car, call),
     * arrival and the ride to its end, the client service's notification following; the finished
     * order shows its review, whose stars and OK end it.
     */
    @Test
    public void placedOrderIsFollowedToItsEnd() throws Exception {
        OrderPanel panel = main.badgePanel;
        // The panel takes the order form's place, under the title of the order's type (a ride with a driver).
        assertTrue(panel.orderPane.isShown() && !main.newOrderHolder.getPaymentMethod().isShown());
        assertEquals(main.getString(StringResources.SearchingForDriver), main.bottomPanel.barTitle.getText().toString());
        service = Robolectric.buildService(ClientService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);

        panel.getOrderShare().performClick();
        FromStart.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(chooser.getStringExtra(Intent.EXTRA_TEXT).startsWith(start.server.baseUrl() + "order?id=1&key="));
        // Tapped where it is shared, the link opens the app: its VIEW resolves to the launcher.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(chooser.getStringExtra(Intent.EXTRA_TEXT))).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(LauncherActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        start.server.orders.stepMillis = 0;
        waitForStatus(0);
        assertEquals("Ivan", panel.getOrderDriver().getText().toString());
        assertEquals("Kia Rio", panel.getOrderCarName().getText().toString());
        waitFor(() -> shown(service.get()).contains(main.getString(StringResources.DriverIsAssigned)));
        assertTrue(shown(service.get()).contains(main.getString(StringResources.DriverIsAssigned)));
        panel.getOrderCall().performClick();
        assertEquals("tel:79001112233", shadowOf(main).getNextStartedActivity().getDataString());
        waitFor(() -> !start.server.orders.calls.isEmpty());
        assertEquals("called_driver 1 79001112233", start.server.orders.calls.get(0));

        waitForStatus(4);
        waitFor(() -> shown(service.get()).contains(main.getString(StringResources.GoOut)));
        assertTrue(shown(service.get()).contains(main.getString(StringResources.GoOut)));
        carArrivedScreenAnswers();
        waitForStatus(3);
        waitForStatus(1);
        assertEquals(View.VISIBLE, panel.getOrderReview().getVisibility());
        assertEquals(17756L, start.server.orders.receipts.get("1").get("total").getAsLong());
        panel.getOrderDetailing().performClick();
        assertEquals(DetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        panel.getOrderReviewStarArray()[4].performClick();
        panel.getOrderReviewOKButton().performClick();
        assertNull(main.badgePanel);
        // The bar names the city again over the form (no city is chosen here: the app's name).
        assertEquals(main.getString(StringResources.app_name), main.bottomPanel.barTitle.getText().toString());
        // The reviewed order is followed no more, though the server still lists it: a new one can be made.
        assertTrue(main.isOrderAvailable());
        assertTrue(main.newOrderHolder.getPaymentMethod().isShown());
    }

    /** Cancel asks first with the server's warning; confirmed, cancel2 ends the order and the panel goes. */
    @Test
    public void cancelledOrderLeavesWithItsPanel() throws Exception {
        start.server.orders.stepMillis = 0;
        waitForStatus(0);
        main.badgePanel.getOrderCancel().performClick();
        FromStart.waitUntil(() -> main.currentDialog != null && main.currentDialog.isShowing());
        assertEquals("Ivan is already on the way to you.", ((android.widget.TextView) main.currentDialog
                .findViewById(android.R.id.message)).getText().toString());
        confirm(main);
        FromStart.waitUntil(() -> main.badgePanel == null);
        assertNull(AppState.getActiveOrder(main));
        assertTrue(start.server.received.contains("cancel2"));
        assertTrue(main.isOrderAvailable());
    }
}
