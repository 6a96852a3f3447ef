package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import app.flow.AppState;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import activities.register.RegisterActivity;
import activities.register.SignInTest;

/** Payment methods and cards, the shared account and the bonus program against the ride server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    private FromStart start;
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        // The device has been on for a while, as the screens' throttled polls expect.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        start = FromStart.start();
        main = start.mainScreen();
    }

    @After
    public void stopServer() {
        start.stop();
    }

    /** The first view under root whose text is text, else null. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the payment methods list that shows text. */
    static View row(ViewGroup list, String text) {
        View view = find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The drawer's payment methods row tapped. */
    private ActivityController<PaymentMethodsActivity> paymentMethods() throws InterruptedException {
        DrawerTest.tapRow(main, StringResources.PaymentMethod);
        ActivityController<PaymentMethodsActivity> screen = Robolectric.buildActivity(PaymentMethodsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Signs in as a user does: "Add a card" asks to register, and the code the stand-in texts signs in. */
    private void signIn() throws Exception {
        ActivityController<PaymentMethodsActivity> controller = paymentMethods();
        PaymentMethodsActivity screen = controller.get();
        row(screen.findViewById(ViewIds.List), screen.getString(StringResources.AddCard)).performClick();
        SignInTest.signIn(SignInTest.registration(start, screen), "79001234567");
        controller.pause().stop().destroy();
        // The screens that the sign-in started are passed over.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The payment screen lists the login's methods; an anonymous user's "Add a card" asks to register first. */
    @Test
    public void anAnonymousUserIsAskedToRegisterBeforeAddingACard() throws Exception {
        PaymentMethodsActivity screen = paymentMethods().get();
        ViewGroup list = screen.findViewById(ViewIds.List);
        assertTrue(find(list, "No shared account") != null);
        row(list, screen.getString(StringResources.AddCard)).performClick();
        // The prompt to register, whose button opens the registration.
        FromStart.waitUntil(() -> screen.currentDialog != null && screen.currentDialog.isShowing());
        screen.currentDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(100, opened.requestCode);
        assertTrue(!start.server.received.contains("card_add"));
    }

    /**
     * "Add a card" signs the payment key into the server (card_init, card_add) and opens the
     * server's card page in the web view; the page, given a card, ends at the finishing domain, the
     * list is refreshed (card_refresh) with the card, and the card tapped is the payment method.
     */
    @Test
    public void aCardAddedIsChosenAsThePaymentMethod() throws Exception {
        signIn();
        ActivityController<PaymentMethodsActivity> controller = paymentMethods();
        PaymentMethodsActivity screen = controller.get();
        row(screen.findViewById(ViewIds.List), screen.getString(StringResources.AddCard)).performClick();
        FromStart.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        controller.pause();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView view = web.findViewById(ViewIds.WebView);
        // The browser's part: the card typed on the page, which sends it on.
        HttpURLConnection form = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl() + "&number=4111111111111111").openConnection();
        form.setInstanceFollowRedirects(false);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, form.getHeaderField("Location")));
        // The web view recreated the screens behind it.
        PaymentMethodsActivity back = controller.get();
        shadowOf(back).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        controller.resume();
        ViewGroup list = back.findViewById(ViewIds.List);
        FromStart.waitUntil(() -> find(list, "•••• 1111") != null);
        assertEquals("[card_init, card_add, card_refresh]", start.server.received.subList(start.server.received.indexOf("card_init"),
                start.server.received.indexOf("card_init") + 3).toString());
        row(list, "Visa").performClick();
        String card = start.server.payments.cards.values().stream().flatMap(java.util.List::stream).findFirst().get().id;
        assertEquals(4, AppState.paymentStatus);
        assertEquals(card, AppState.paymentMerchant);
        back.findViewById(ViewIds.Done).performClick();
        assertTrue(back.isFinishing());
    }

    /**
     * The shared row's management opens the shared account; one is created, a member is invited
     * (Invite is enabled only at a full phone) and removed again.
     */
    @Test
    public void aSharedAccountIsMadeAndAMemberInvitedAndRemoved() throws Exception {
        signIn();
        PaymentMethodsActivity screen = paymentMethods().get();
        ViewGroup list = screen.findViewById(ViewIds.List);
        row(list, "No shared account").performClick();
        find(row(list, "No shared account"), screen.getString(StringResources.More)).performClick();
        SharedAccountActivity shared = Robolectric.buildActivity(SharedAccountActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        FromStart.waitUntil(() -> shared.views.createAccountLayout.isShown());
        // The owner's name is optional: left empty.
        shared.views.createSharedAccountButton.performClick();
        FromStart.waitUntil(() -> shared.views.inviteButton.isShown());
        assertEquals("", start.server.sharedAccounts.accounts.get(0).name);

        shared.views.inviteButton.performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        View send = invite.findViewById(android.R.id.button1);
        assertTrue(!send.isEnabled());
        ((TextView) invite.findViewById(ViewIds.Phone)).setText("9007654321");
        assertTrue(send.isEnabled());
        ((TextView) invite.findViewById(ViewIds.Name)).setText("Anna");
        send.performClick();
        FromStart.waitUntil(() -> shared.views.participantsLayout.isShown());
        assertTrue(find(shared.views.participantsList, "Anna") != null);

        // The member renamed: the member's dialog saves the name typed.
        shared.views.participantsList.getChildAt(0).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(ViewIds.Name)).setText("Anna K.");
        edit.findViewById(android.R.id.button1).performClick();
        FromStart.waitUntil(() -> find(shared.views.participantsList, "Anna K.") != null && shared.views.participantsLayout.isShown());
        assertEquals("Anna K.", start.server.sharedAccounts.accounts.get(0).members.values().iterator().next()[0]);

        shared.views.participantsList.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Remove hides the owner's layout until the answer shows it again, without members.
        FromStart.waitUntil(() -> shared.views.accountOwnerLayout.isShown() && !shared.views.participantsLayout.isShown());
        assertTrue(start.server.sharedAccounts.accounts.get(0).members.isEmpty());
    }

    /** The bonus row's choice, as the drawer shows it: one of "enter a code", "give bonuses", back. */
    private BonusProgramActivity bonusProgram(int choice) throws InterruptedException {
        DrawerTest.tapRow(main, StringResources.MyBonuses);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(choice);
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(BonusProgramActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Giving bonuses: the device check (no Google services under the host: its failure report) and
     * a new code from the server, shared through an app; entering another code that the server
     * never gave is refused.
     */
    @Test
    public void aBonusCodeIsMadeAndSharedAndAnotherIsRefused() throws Exception {
        BonusProgramActivity give = bonusProgram(1);
        FromStart.waitUntil(() -> give.form.submitButton.isShown());
        give.form.submitButton.performClick();
        FromStart.waitUntil(() -> start.server.bonus.codes.size() == 1);
        String code = start.server.bonus.codes.keySet().iterator().next();
        FromStart.waitUntil(() -> code.contentEquals(give.form.codeText.getText()));
        assertEquals(code, give.form.codeText.getText().toString());
        assertTrue(give.form.codeText.isShown());
        assertTrue(start.server.received.indexOf("safety_net_result") < start.server.received.indexOf("start_bonus_program"));
        give.findViewById(ViewIds.Gift).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FromStart.waitUntil(() -> !start.server.bonus.shares.isEmpty());
        assertEquals(code, start.server.bonus.shares.get(0)[0]);

        BonusProgramActivity enter = bonusProgram(0);
        FromStart.waitUntil(() -> enter.form.codeInput.isShown());
        enter.form.codeInput.setText("ZZZZZZ");
        enter.form.confirmButton.performClick();
        FromStart.waitUntil(() -> start.server.received.contains("activate_promo_code"));
        FromStart.waitUntil(() -> enter.form.codeInput.length() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(enter.getString(StringResources.PromoCodeNotActivatedMsg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
