package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocaleManager;
import android.content.DialogInterface;
import android.os.LocaleList;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import activities.about_program.AboutProgramActivity;
import app.flow.AppState;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.ItemViewHolder2;
import app.ui.StringPair;
import rideserver.Call;
import rideserver.Chat;
import rideserver.RideServer;

/** The history, the chat with the driver and help, from the start against the ride server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HistoryChatHelpTest {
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

    /** The main screen with a ride from Station to Airport ordered, as a user orders it. */
    private MainActivity mainScreenWithAnOrder() throws InterruptedException {
        MainActivity main = start.mainScreen();
        AddressesTest.enterRoute(main, "Station", "Airport");
        main.findViewById(ViewIds.NewOrderCreateBtn).performClick();
        FromStart.waitUntil(() -> main.currentDialog != null);
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitUntil(() -> main.pendingRequest == null);
        return main;
    }

    /** The texts that the views below view show. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Runs the clicks that wait out the lists' delay (DelayedClickListener). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * The order placed, once finished, shows its receipt in Details; it is listed in the history
     * opened from the menu, whose delete icon takes it out.
     */
    @Test
    public void theFinishedOrderShowsItsReceiptAndIsDeletedFromTheHistory() throws Exception {
        MainActivity main = mainScreenWithAnOrder();
        server.orders.stepMillis = 0;
        for (int i = 0; i < 300 && AppState.getActiveOrder(main).status != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        main.bottomPanel.getBarDetails().performClick();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        FromStart.waitUntil(() -> details.getReceipt() != null);
        List<String> receipt = texts(details.findViewById(ViewIds.Receipt));
        assertTrue(receipt.toString(), receipt.contains("Ride") && receipt.contains("Station - Airport"));

        DrawerTest.tapRow(main, StringResources.OrderHistory);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = history.findViewById(ViewIds.List);
        FromStart.waitUntil(() -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(texts(list).toString(), texts(list).contains("Airport"));

        list.getChildAt(0).findViewById(ViewIds.Delete).performClick();
        idle();
        history.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitUntil(() -> AppState.historyTariffs.length == 0);
        idle();
        assertTrue(server.received.contains("history_delete"));
        assertEquals(View.GONE, list.getVisibility());
        TextView status = history.findViewById(ViewIds.Status);
        assertEquals(history.getString(StringResources.HistoryIsEmpty), status.getText().toString());
        assertTrue(status.isShown());

        // The empty history offers to turn it off (the login's history_enable), and then on again.
        TextView button = history.findViewById(ViewIds.Button);
        for (int[] step : new int[][]{{StringResources.Disable, StringResources.HistoryDisabled}, {StringResources.Enable, StringResources.HistoryIsEmpty}}) {
            assertTrue(button.isShown());
            assertEquals(history.getString(step[0]), button.getText().toString());
            button.performClick();
            idle();
            history.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            FromStart.waitUntil(() -> history.historyMode == 0 && history.getString(step[1]).contentEquals(status.getText()));
            assertEquals(history.getString(step[1]), status.getText().toString());
        }
        assertEquals(2, server.received.stream().filter("history_init"::equals).count());
    }

    /** Two messages typed in the chat with the driver go to the server and come back from it. */
    @Test
    public void twoChatMessagesAreSentAndReadBack() throws Exception {
        MainActivity main = mainScreenWithAnOrder();
        main.bottomPanel.getBarMessages().performClick();
        RoomsActivity rooms = Robolectric.buildActivity(RoomsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView roomList = rooms.findViewById(ViewIds.List);
        FromStart.waitUntil(() -> texts(roomList).contains("Station – Airport"));
        roomList.performItemClick(roomList.getChildAt(0), 0, 0);
        idle();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(rooms).getNextStartedActivity()).setup().get();

        EditText input = (EditText) ((ViewGroup) chat.findViewById(ViewIds.edit_text_container)).getChildAt(0);
        for (String text : new String[]{"Where are you?", "At the gate"}) {
            input.setText(text);
            chat.findViewById(ViewIds.Send).performClick();
        }
        Chat.Room room = server.chat.rooms(server.sessions.account(new Call("", "token=" + app.search.Tracker.token, new byte[0], ""))).get("1");
        FromStart.waitUntil(() -> room.messages.size() == 2 && AppState.getPendingMessages("1").getValue().isEmpty());
        idle();
        assertEquals("At the gate", room.messages.get(1).get("text").getAsString());
        List<String> shown = texts(chat.findViewById(ViewIds.List));
        assertTrue(shown.toString(), shown.contains("Where are you?") && shown.contains("At the gate"));
    }

    /** Help from the menu lists the server's topics; a topic opened and its question answered is sent. */
    @Test
    public void aHelpTopicIsOpenedAndAMessageSent() throws Exception {
        MainActivity main = start.mainScreen();
        DrawerTest.tapRow(main, StringResources.Help);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView topics = help.findViewById(ViewIds.Container).findViewById(ViewIds.List);
        FromStart.waitUntil(() -> topics.getChildCount() == 3);
        // The loading view's delayed reveal runs (it once crashed on the holder's type).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        topics.getChildAt(0).performClick();
        idle();
        ViewGroup content = help.findViewById(ViewIds.Scroll).findViewById(ViewIds.Content);
        assertEquals("Tell us what you left; we ask the driver.", ((TextView) content.getChildAt(0)).getText().toString());
        ((ItemViewHolder2) content.getChildAt(1).getTag()).input.setText("An umbrella");
        help.findViewById(ViewIds.Send).performClick();
        // The sending progress shows before the request is sent; the answer ends it with its dialog.
        FromStart.waitUntil(() -> !help.sending && help.currentDialog != null);
        Call sent = server.help.messages.get(0);
        assertEquals("lost", sent.first("help"));
        assertEquals("An umbrella", sent.first("answer"));
        assertTrue(help.currentDialog.isShowing());
    }

    /** About from the menu shows the server's licence. */
    @Test
    public void aboutShowsTheLicence() throws Exception {
        MainActivity main = start.mainScreen();
        DrawerTest.tapRow(main, StringResources.AboutProgram);
        // The licence's progress indicator spins for ever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        AboutProgramActivity about = Robolectric.buildActivity(AboutProgramActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && !ComposeNodes.texts(about).toString().contains("This program is licensed"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(ComposeNodes.texts(about).toString(), ComposeNodes.texts(about).toString().contains("This program is licensed"));
        assertEquals(1, server.received.stream().filter("about_program"::equals).count());
    }

    /**
     * The language chosen in the preferences is handed to the system (per-app language), which
     * applies it to the app's configuration: the preferences opened again show it.
     */
    @Test
    public void theLanguageChosenIsKept() throws Exception {
        MainActivity main = start.mainScreen();
        DrawerTest.tapRow(main, StringResources.Preferences);
        PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        preferences.languageSpinner.setSelection(3);
        preferences.findViewById(ViewIds.Done).performClick();
        LocaleList chosen = main.getSystemService(LocaleManager.class).getApplicationLocales();
        // What the system then does: the app's configuration takes the language.
        RuntimeEnvironment.setQualifiers(chosen.toLanguageTags());
        main.getApplication().onConfigurationChanged(main.getApplication().getResources().getConfiguration());

        DrawerTest.tapRow(main, StringResources.Preferences);
        preferences = Robolectric.buildActivity(PreferencesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("tr", ((StringPair) preferences.languageSpinner.getSelectedItem()).key);
    }
}
