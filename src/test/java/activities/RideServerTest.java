package activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.huawei.hms.push.RemoteMessage;

import app.flow.AppState;
import app.model.DriverOrder;
import app.model.RouteRequest;
import app.resources2.ViewIds;
import app.search.Tracker;
import push.HuaweiPushService;
import push.PushService;
import rideserver.Call;
import rideserver.RideServer;

/** The main screen against the ride server's stand-in, as the setting ride.server points the app at it. */
@RunWith(RobolectricTestRunner.class)
public class RideServerTest {
    private FromStart start;
    private RideServer server;

    @Before
    public void startServer() throws Exception {
        start = FromStart.start();
        server = start.server;
    }

    @After
    public void stopServer() {
        start.stop();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        FromStart.waitUntil(done);
    }

    private MainActivity mainScreen() throws InterruptedException {
        return start.mainScreen();
    }

    /** Types a route from Station to Airport into the order form, as a user does. */
    private static void setRoute(MainActivity main) throws InterruptedException {
        AddressesTest.enterRoute(main, "Station", "Airport");
    }

    /**
     * A route on the order form gets its price from the server; the create button loads the price
     * and asks to confirm it; confirmed, the order goes to the server, and the main screen takes the
     * order that the server hands out.
     */
    @Test
    public void createdOrderBecomesTheOrderTheServerHandsOut() throws Exception {
        MainActivity main = mainScreen();
        setRoute(main);
        // The route's price comes from the server's calculate: 0.1 degrees of longitude at 55
        // degrees north, 6378 m, shown with the price.
        RouteRequest shown = main.mapController.getPriceList();
        waitUntil(() -> shown.pricing != null);
        assertEquals(6378.0, shown.pricing.length, 0.0);
        assertEquals("6.378 km", ((TextView) main.findViewById(ViewIds.NewOrderPriceLabel)).getText().toString());
        main.findViewById(ViewIds.NewOrderCreateBtn).performClick();
        waitUntil(() -> main.currentDialog != null);
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> main.pendingRequest == null);
        DriverOrder order = AppState.getActiveOrder(main);
        assertEquals("1", order.id);
        assertEquals("searching for a driver", -1, order.status);
        assertArrayEquals(new String[]{"Station", "Airport"}, order.addresses);
    }

    /**
     * From the start the app asks the server's hello and logs in with the token that the server
     * hands out; with that session the order placed is asked for again through status2.
     */
    @Test
    public void startGetsASessionAndThePlacedOrderComesBackThroughStatus() throws Exception {
        MainActivity main = mainScreen();
        assertTrue(server.received.indexOf("login") > server.received.indexOf("hello"));
        assertTrue(server.received.indexOf("hello") >= 0);
        assertEquals(server.baseUrl(), Tracker.checkUrl);
        String token = Tracker.token;
        assertEquals(token, server.sessions.account(new Call("status2", "token=" + token, new byte[0], "")).token);

        setRoute(main);
        main.findViewById(ViewIds.NewOrderCreateBtn).performClick();
        waitUntil(() -> main.currentDialog != null);
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> server.received.lastIndexOf("status2") > server.received.indexOf("order"));
        assertTrue(server.received.toString(), server.received.lastIndexOf("status2") > server.received.indexOf("order"));
        waitUntil(() -> main.pendingRequest == null);
        assertEquals("1", AppState.getActiveOrder(main).id);
    }

    /** The create button tapped while the route's price still loads asks to confirm once it comes. */
    @Test
    public void createTappedWhileThePriceLoadsAsksOnceItComes() throws Exception {
        MainActivity main = mainScreen();
        setRoute(main);
        main.findViewById(ViewIds.NewOrderCreateBtn).performClick();
        waitUntil(() -> main.currentDialog != null);
        assertTrue(main.currentDialog.isShowing());
        assertEquals(6378.0, main.mapController.getPriceList().pricing.length, 0.0);
    }

    /** A push from the server with the given JSON, as the push system starts the app's service for it. */
    private static void push(String json) {
        // The provider's service, as the push system starts it for a message from the server.
        HuaweiPushService provider = Robolectric.buildService(HuaweiPushService.class).create().get();
        provider.onMessageReceived(new RemoteMessage("server", Collections.singletonMap("message", json)));
        // The system hands the start to the push service that runs for the screen.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!start.hasExtra("message")) {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        PushService.serviceRef.get().onStartCommand(start, 0, 1);
    }

    /**
     * A push that comes while the main screen shows reaches it: the push service that the screen
     * is bound to hands it to the screen, which shows it in a dialog. The support service's answer
     * announced, the dialog's Chat confirms the push and opens the support room, which stays open
     * with the answer, though no order is current.
     */
    @Test
    public void aPushWhileTheMainScreenShowsReachesItsDialog() throws Exception {
        MainActivity main = mainScreen();
        waitUntil(() -> PushService.serviceRef != null);
        long messageId = server.chat.write(server.sessions.account(new Call("", "token=" + Tracker.token, new byte[0], "")),
                "MANAGER", "How can we help?");
        push("{\"id\":42,\"title\":\"Support\",\"message\":\"How can we help?\",\"context_id\":\"MANAGER\",\"message_id\":" + messageId + "}");
        waitUntil(() -> main.currentDialog != null && main.currentDialog.isShowing());
        assertEquals("How can we help?", ((TextView) main.currentDialog.findViewById(android.R.id.message)).getText().toString());

        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> server.received.contains("confirm_message"));
        assertTrue(server.received.contains("confirm_message"));
        ChatActivity chat = start.open(ChatActivity.class, shadowOf(main).getNextStartedActivity()).get();
        waitUntil(() -> HistoryChatHelpTest.texts(chat.findViewById(ViewIds.List)).contains("How can we help?"));
        assertTrue(HistoryChatHelpTest.texts(chat.findViewById(ViewIds.List)).contains("How can we help?"));
        assertFalse(chat.isFinishing());
    }

    /** A push of the current order's chat, with a driver assigned, opens that room as the order's chat. */
    @Test
    public void aPushOfTheOrdersChatOpensItAsTheOrders() throws Exception {
        MainActivity main = mainScreen();
        setRoute(main);
        main.findViewById(ViewIds.NewOrderCreateBtn).performClick();
        waitUntil(() -> main.currentDialog != null);
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> main.pendingRequest == null && AppState.getActiveOrder(main) != null);
        // A driver is assigned (status 0): the order's chat is open while the order is.
        server.orders.stepMillis = 0;
        for (int i = 0; i < 500 && AppState.getActiveOrder(main).status < 0; i++) {
            // The status polls come as the app's clock passes.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        server.orders.stepMillis = Long.MAX_VALUE;
        waitUntil(() -> PushService.serviceRef != null);
        push("{\"id\":43,\"title\":\"Driver\",\"message\":\"I am here\",\"context_id\":\"1\"}");
        waitUntil(() -> main.currentDialog != null && main.currentDialog.isShowing()
                && "I am here".contentEquals(((TextView) main.currentDialog.findViewById(android.R.id.message)).getText()));
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> server.received.contains("confirm_message"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertTrue(opened.hasExtra("order"));
        ChatActivity chat = start.open(ChatActivity.class, opened).get();
        assertTrue(chat.isOrderChat);
        assertFalse(chat.isFinishing());
    }
}
