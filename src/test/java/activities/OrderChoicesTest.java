package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.XTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import activities.register.RegisterActivity;
import activities.register.SignInTest;
import app.flow.AppState;
import app.resources2.ViewIds;
import app.ui.NewOrderHolder;
import rideserver.Call;

/** The order form's choices, made from the start against the ride server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderChoicesTest {
    private FromStart start;

    @Before
    public void startServer() throws Exception {
        start = FromStart.start();
    }

    @After
    public void stopServer() {
        start.stop();
    }

    /** Opens the screen that a tap on the form's row id starts (ended with the run). */
    private <T extends Activity> T open(MainActivity main, int id, Class<T> screen) {
        main.findViewById(id).performClick();
        return start.open(screen, shadowOf(main).getNextStartedActivity()).get();
    }

    /** The confirmation's OK places the order: the order request that the stand-in then received. */
    private Call confirm(MainActivity main) throws InterruptedException {
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stand-in lists a request's path before its call: the call itself is waited for.
        FromStart.waitUntil(() -> java.util.Arrays.stream(start.server.calls.toArray(new Call[0])).anyMatch(call -> call.path.equals("order")));
        Call order = null;
        for (Call call : start.server.calls.toArray(new Call[0])) {
            order = call.path.equals("order") ? call : order;
        }
        return order;
    }

    /**
     * The login reply's tariffs fill the strip; a tariff chosen there and an extra option chosen in
     * "More…" each change the price shown (the tariff's surge note shows), the comment typed shows
     * on the form, and the confirmation and the order sent carry them.
     */
    @Test
    public void chosenTariffOptionAndCommentGoIntoThePriceAndTheOrder() throws Exception {
        MainActivity main = start.mainScreen();
        AddressesTest.enterRoute(main, "Station", "Airport");

        NewOrderHolder form = main.newOrderHolder;
        TextView price = form.getPrice();
        FromStart.waitUntil(() -> price.length() > 0);
        XTabLayout tariffs = form.getTariffs();
        assertEquals(2, tariffs.getTabCount());
        assertEquals("Comfort", tariffs.getTabAt(1).getText().toString());
        assertEquals("177.56", price.getText().toString());

        tariffs.getTabAt(1).view.performClick();
        FromStart.waitUntil(() -> !price.getText().toString().equals("177.56"));
        assertEquals("407.01", price.getText().toString());
        assertEquals(View.VISIBLE, form.getSurgeContainer().getVisibility());

        AddPricesActivity options = open(main, ViewIds.NewOrderAddPricesButton, AddPricesActivity.class);
        ((ViewGroup) options.findViewById(ViewIds.Content)).getChildAt(1).performClick();
        options.findViewById(ViewIds.Done).performClick();
        shadowOf(main).receiveResult(options.getIntent(), shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        FromStart.waitUntil(() -> price.getText().toString().equals("429.51"));
        assertEquals("429.51", price.getText().toString());

        CommentActivity comment = open(main, ViewIds.NewOrderCommentContainer, CommentActivity.class);
        ((EditText) comment.findViewById(ViewIds.Comment)).setText("At gate 3");
        comment.findViewById(ViewIds.Done).performClick();
        shadowOf(main).receiveResult(comment.getIntent(), shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        assertEquals("At gate 3", form.getCommentText().getText().toString());

        FromStart.waitUntil(() -> main.mapController.loadStep == 0);
        main.findViewById(ViewIds.NewOrderCreateBtn).performClick();
        FromStart.waitUntil(() -> main.currentDialog != null);
        assertEquals("Go with this driver for 429.51?\nComment: At gate 3",
                ((TextView) main.currentDialog.findViewById(android.R.id.message)).getText().toString());
        Call order = confirm(main);
        assertEquals("comfort", order.first("tariff"));
        assertEquals("101", order.first("add_prices"));
        assertEquals("At gate 3", order.first("comment"));
        assertEquals("42951", order.first("amount"));
    }

    /**
     * The payment row shows the method chosen; a tap opens the payment methods screen with the
     * route, and what that screen answers comes back to the form, which asks the route's price
     * again and shows the method.
     */
    @Test
    public void paymentRowOpensThePaymentMethodsAndTakesTheirAnswer() throws Exception {
        MainActivity main = start.mainScreen();
        TextView method = main.newOrderHolder.getPaymentMethod();
        assertEquals("Cash", method.getText().toString());
        PaymentMethodsActivity methods = open(main, ViewIds.NewOrderPaymentMethodPaneContainer, PaymentMethodsActivity.class);
        assertTrue(methods.getIntent().hasExtra("order"));
        ((ViewGroup) methods.findViewById(ViewIds.List)).getChildAt(0).performClick();
        int asked = start.server.received.size();
        shadowOf(main).receiveResult(methods.getIntent(), shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());
        FromStart.waitUntil(() -> start.server.received.lastIndexOf("calculate") >= asked);
        assertTrue(start.server.received.lastIndexOf("calculate") >= asked);
        assertEquals("Cash", method.getText().toString());
    }

    /**
     * Fast payments picked on the payment row first has the user register; the screen takes up the
     * choice once the registration returns, the form shows it and the order carries it.
     */
    @Test
    public void fastPaymentsChosenOnRegisteringGoWithTheOrder() throws Exception {
        MainActivity main = start.mainScreen();
        AddressesTest.enterRoute(main, "Station", "Airport");
        main.findViewById(ViewIds.NewOrderPaymentMethodPaneContainer).performClick();
        ActivityController<PaymentMethodsActivity> screen = start.open(PaymentMethodsActivity.class, shadowOf(main).getNextStartedActivity());
        PaymentMethodsActivity methods = screen.get();
        PaymentsTest.row(methods.findViewById(ViewIds.List), "Fast payments").performClick();
        RegisterActivity register = SignInTest.registration(start, methods);
        screen.pause().stop();
        SignInTest.signIn(register, "79001234567");
        shadowOf(methods).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        screen.restart().resume();
        FromStart.waitUntil(() -> AppState.paymentStatus == 8);
        methods.findViewById(ViewIds.Done).performClick();
        shadowOf(main).receiveResult(methods.getIntent(), shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());
        assertEquals("Fast payments", main.newOrderHolder.getPaymentMethod().getText().toString());

        FromStart.waitUntil(() -> main.mapController.loadStep == 0);
        main.findViewById(ViewIds.NewOrderCreateBtn).performClick();
        FromStart.waitUntil(() -> main.currentDialog != null && main.currentDialog.isShowing());
        assertEquals("sbp", confirm(main).first("payment_method"));
    }

    /**
     * Fast payments picked, and the payment methods screen recreated (the device turned) while the
     * registration is open: on the registration's return the new screen takes up the choice.
     */
    @Test
    public void fastPaymentsChosenOnRegisteringOutliveTheScreensRecreation() throws Exception {
        MainActivity main = start.mainScreen();
        main.findViewById(ViewIds.NewOrderPaymentMethodPaneContainer).performClick();
        ActivityController<PaymentMethodsActivity> screen = start.open(PaymentMethodsActivity.class, shadowOf(main).getNextStartedActivity());
        PaymentsTest.row(screen.get().findViewById(ViewIds.List), "Fast payments").performClick();
        RegisterActivity register = SignInTest.registration(start, screen.get());
        screen.pause().stop();
        SignInTest.signIn(register, "79001234567");
        PaymentMethodsActivity methods = screen.recreate().get();
        shadowOf(methods).callOnActivityResult(100, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        screen.restart().resume();
        FromStart.waitUntil(() -> AppState.paymentStatus == 8);
        methods.findViewById(ViewIds.Done).performClick();
        shadowOf(main).receiveResult(methods.getIntent(), shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());
        assertEquals("Fast payments", main.newOrderHolder.getPaymentMethod().getText().toString());
    }
}
