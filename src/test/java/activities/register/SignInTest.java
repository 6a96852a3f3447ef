package activities.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;

import activities.AdListActivity;
import activities.BaseActivity;
import activities.ComposeNodes;
import activities.DrawerTest;
import activities.FromStart;
import activities.MainActivity;
import activities.ad_edit.AdEditActivity;
import activities.cities.CitiesActivity;
import app.flow.AppState;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.search.Tracker;
import register.RegisterUiState;
import register.RegisterViewModel;
import rideserver.Call;

/** Sign-in by phone and the code the stand-in texts, and the cities list, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private FromStart start;

    @Before
    public void startServer() throws Exception {
        start = FromStart.start();
    }

    /**
     * The main screen from the start, once it has its session. The screens' progress indicators
     * spin for ever: from then on frames run only as the clock moves (until).
     */
    private MainActivity mainScreen() throws Exception {
        MainActivity main = start.mainScreen();
        ShadowChoreographer.setPaused(true);
        return main;
    }

    /** The app works on while the clock moves (the server answers, the screens draw), until done holds (10 s at most). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @After
    public void stop() {
        start.stop();
    }

    /** The menu's header offers another city: the cities list, open at Russia's. */
    private static CitiesActivity russia(FromStart start, MainActivity main) throws Exception {
        DrawerTest.openMenu(main);
        main.findViewById(ViewIds.MenuHeader).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CitiesActivity cities = start.open(CitiesActivity.class, shadowOf(main).getNextStartedActivity()).visible().get();
        until(() -> ComposeNodes.texts(cities).contains("Russia"));
        ComposeNodes.click(cities, "Russia");
        until(() -> ComposeNodes.texts(cities).contains(cities.getString(StringResources.nd_EnterCityName)));
        return cities;
    }

    /**
     * The menu's header offers another city: the cities list searched and Kazan chosen, which the
     * main screen names once the session has logged in again for it.
     */
    public static void chooseKazan(FromStart start, MainActivity main) throws Exception {
        CitiesActivity cities = russia(start, main);
        ComposeNodes.typeInto(cities, 0, "Kaz");
        // Searching, the list offers the city found and to write in one that isn't listed.
        until(() -> ComposeNodes.texts(cities).contains(cities.getString(StringResources.nd_CouldNotFindCityQst) + cities.getString(StringResources.nd_WriteToUs)));
        assertTrue(ComposeNodes.texts(cities).toString(), ComposeNodes.texts(cities).contains("KazanTatarstan"));
        int logins = start.server.received.size();
        ComposeNodes.click(cities, "Kazan");
        until(cities::isFinishing);
        assertTrue(start.server.received.subList(logins, start.server.received.size()).contains("auth"));
        until(() -> "Kazan".contentEquals(main.bottomPanel.barTitle.getText()));
        assertEquals("Kazan", main.bottomPanel.barTitle.getText().toString());
        assertEquals("Kazan", main.bottomPanel.getMenuHeaderText().getText().toString());
    }

    /**
     * A city that isn't listed, searched: the list's "Write to us" opens the sheet (over the screen,
     * on its window) with the name typed, whose Done asks the server (check_city) and shows its
     * answer: thanks for a city it doesn't know; one it knows is offered, and Yes chooses it.
     */
    @Test
    public void aCityNotListedIsWrittenToUsFromTheSheet() throws Exception {
        MainActivity main = mainScreen();
        CitiesActivity cities = russia(start, main);
        writeToUs(cities, "Tomsk");
        String thanks = cities.getString(StringResources.nd_Thanks);
        until(() -> ComposeNodes.texts(cities).contains(thanks));
        assertTrue(ComposeNodes.texts(cities).toString(), ComposeNodes.texts(cities).contains(thanks));
        assertEquals("TOMSK", start.server.calls.stream().filter(call -> call.path.equals("check_city")).findFirst().get().first("city_name"));
        ComposeNodes.click(cities, cities.getString(StringResources.Close));
        until(() -> !ComposeNodes.texts(cities).contains(thanks));
        writeToUs(cities, "Yerevan");
        String weWorkHere = cities.getString(StringResources.nd_WeWorkHere);
        until(() -> ComposeNodes.texts(cities).contains(weWorkHere));
        assertTrue(ComposeNodes.texts(cities).toString(), ComposeNodes.texts(cities).contains(cities.getString(StringResources.nd_SelectCityAsCurrentQst)));
        int logins = start.server.received.size();
        ComposeNodes.click(cities, cities.getString(StringResources.Yes));
        // The session logs in again for it, and the main screen names it.
        until(() -> "Yerevan".contentEquals(main.bottomPanel.barTitle.getText()));
        assertEquals(6, AppState.selectedCity.id);
        assertTrue(start.server.received.subList(logins, start.server.received.size()).contains("auth"));
        assertEquals("Yerevan", main.bottomPanel.getMenuHeaderText().getText().toString());
    }

    /** The name typed into the list's search, its "Write to us", and the sheet's Done. */
    private static void writeToUs(CitiesActivity cities, String name) throws Exception {
        ComposeNodes.typeInto(cities, 0, name);
        String writeToUs = cities.getString(StringResources.nd_WriteToUs);
        until(() -> ComposeNodes.texts(cities).contains(cities.getString(StringResources.nd_CouldNotFindCityQst) + writeToUs));
        ComposeNodes.click(cities, writeToUs);
        String done = cities.getString(StringResources.Done);
        until(() -> ComposeNodes.texts(cities).contains(done));
        ComposeNodes.click(cities, done);
    }

    /** The classifieds board of the city chosen, from the menu; its add button asks a user who isn't registered to. */
    private AdListActivity board(MainActivity main) throws Exception {
        // The device has been up for a while: the list's refresh takes its first tick at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        DrawerTest.tapRow(main, StringResources.AdBoard);
        AdListActivity list = start.open(AdListActivity.class, shadowOf(main).getNextStartedActivity()).get();
        until(() -> list.refreshButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.refreshButton.getVisibility());
        return list;
    }

    /** The add button, the prompt to register, and its button: the registration, under request code 100. */
    private RegisterActivity openRegistration(AdListActivity list) throws Exception {
        list.refreshButton.performClick();
        return registration(start, list);
    }

    /**
     * The prompt to register that screen shows, and its button: the registration, under request
     * code 100, on its phone page.
     */
    public static RegisterActivity registration(FromStart start, BaseActivity list) throws Exception {
        until(() -> list.currentDialog != null && list.currentDialog.isShowing());
        assertEquals(list.getString(StringResources.RegisterPleaseMsg), ((TextView) list.currentDialog.findViewById(android.R.id.message)).getText().toString());
        list.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screens started for a result are listed apart; the earlier ones are passed over.
        IntentForResult[] opened = new IntentForResult[1];
        until(() -> {
            for (IntentForResult next; (next = shadowOf(list).getNextStartedActivityForResult()) != null; ) {
                opened[0] = next.requestCode == 100 ? next : opened[0];
            }
            return opened[0] != null;
        });
        assertEquals(RegisterActivity.class.getName(), opened[0].intent.getComponent().getClassName());
        RegisterActivity register = start.open(RegisterActivity.class, opened[0].intent).visible().get();
        until(() -> ComposeNodes.texts(register).contains(register.getString(StringResources.nd_EnterPhoneNumber)));
        return register;
    }

    /**
     * From the start: a city chosen from the list; its classifieds board's add button asks to
     * register; a short number asked to be full, the phone typed, the code asked for by text message
     * and read from the stand-in's console as the message brings it: a wrong code is refused (also
     * when the refusal comes while the earlier message shows, dismissed before the next frame), the
     * right one signs in under the token the stand-in gives that phone, and the add button then opens
     * the ad editor.
     */
    @Test
    public void aChosenCityIsShownAndTheTextedCodeSignsIn() throws Exception {
        MainActivity main = mainScreen();
        chooseKazan(start, main);
        // The address data of the city chosen is asked for and answered (address_diff).
        until(() -> start.server.calls.stream().anyMatch(call -> call.path.equals("address_diff") && call.code != 0));
        Call diff = start.server.calls.stream().filter(call -> call.path.equals("address_diff")).findFirst().get();
        assertEquals("3", diff.first("city"));
        assertEquals(200, diff.code);
        AdListActivity list = board(main);
        RegisterActivity register = openRegistration(list);
        // A short number first: its message (the field's hint says it too) stays while the code is asked for.
        ComposeNodes.typeInto(register, 0, "7916555");
        ComposeNodes.click(register, register.getString(StringResources.Next));
        String full = register.getString(StringResources.nd_EnterFullPhoneNumber);
        until(() -> ComposeNodes.texts(register).lastIndexOf(full) > ComposeNodes.texts(register).indexOf(full));
        String phone = "79001234567";
        String code = askCode(register, phone);
        assertTrue(ComposeNodes.texts(register).contains(full));
        ComposeNodes.typeInto(register, 0, code.equals("0000") ? "1111" : "0000");
        ComposeNodes.click(register, register.getString(StringResources.nd_Complete));
        // The refusal reaches the screen's state while that message shows, and its OK is tapped
        // before the next frame (the clock stands still meanwhile).
        RegisterViewModel model = (RegisterViewModel) register.viewModelLazy.getValue();
        for (long end = System.currentTimeMillis() + 10000; ((RegisterUiState) model.uiStateFlow.getValue()).snackbarMessage.getId() != StringResources.PasswordIsInvalid && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ComposeNodes.click(register, register.getString(StringResources.OK));
        String invalid = register.getString(StringResources.PasswordIsInvalid);
        until(() -> ComposeNodes.texts(register).contains(invalid));
        assertTrue(ComposeNodes.texts(register).contains(invalid));
        // The refused code's reply leaves the session's settings (the board stays on).
        assertEquals(2, AppState.ads);
        ComposeNodes.click(register, register.getString(StringResources.OK));
        until(() -> !ComposeNodes.texts(register).contains(invalid));
        ComposeNodes.typeInto(register, 0, code);
        until(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(Long.parseLong(phone), AppState.phoneNumber);
        assertEquals(Long.parseLong(phone), start.server.sessions.account(new Call("auth", "token=" + Tracker.token, new byte[0], "")).phone);
        list.refreshButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdEditActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The phone typed on the registration's first page and the code asked for by text message: the
     * code, read from the stand-in's console as the message brings it.
     */
    public static String askCode(RegisterActivity register, String phone) throws Exception {
        ComposeNodes.typeInto(register, 0, phone);
        ComposeNodes.click(register, register.getString(StringResources.Next));
        until(() -> ComposeNodes.texts(register).contains(register.getString(StringResources.nd_GetCode)));
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        try {
            ComposeNodes.click(register, register.getString(StringResources.nd_GetCode));
            until(() -> ComposeNodes.texts(register).contains(register.getString(StringResources.InputCode)));
        } finally {
            System.setOut(out);
        }
        Matcher sms = Pattern.compile("SMS to \\+" + phone + ": your code is (\\d+)").matcher(console.toString());
        assertTrue(console.toString(), sms.find());
        return sms.group(1);
    }

    /** Signs in on the registration with phone and the code the stand-in texts; the registration ends. */
    public static void signIn(RegisterActivity register, String phone) throws Exception {
        ComposeNodes.typeInto(register, 0, askCode(register, phone));
        until(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
    }

    /** The registration page's Help offers to delete the account: deleted, its session is gone. */
    @Test
    public void theRegistrationsHelpDeletesTheAccount() throws Exception {
        MainActivity main = mainScreen();
        chooseKazan(start, main);
        String token = Tracker.token;
        RegisterActivity register = openRegistration(board(main));
        ComposeNodes.click(register, register.getString(StringResources.Help));
        until(() -> register.currentDialog != null);
        assertEquals(register.getString(StringResources.ConfirmDeleteAccountQst), ((TextView) register.currentDialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        register.currentDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        String deleted = register.getString(StringResources.DeleteAccountSuccessMsg);
        until(() -> register.currentDialog != null && deleted.contentEquals(((TextView) register.currentDialog.findViewById(android.R.id.message)).getText()));
        assertEquals(deleted, ((TextView) register.currentDialog.findViewById(android.R.id.message)).getText().toString());
        assertThrows(Call.Refused.class, () -> start.server.sessions.account(new Call("auth", "token=" + token, new byte[0], "")));
        assertNull(Tracker.token);
    }
}
