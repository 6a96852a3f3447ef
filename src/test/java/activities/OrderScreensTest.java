/*
 * Robolectric tests that start the order-related screens directly, each with the intent extras and
 * static AppState fields it reads, then check its views, its result intent or AppState's queues.
 * Every AppState field a test depends on is set before buildActivity(...).setup(), because the
 * screen is built, and reads that state, inside that call. AppState is static and shared between
 * tests, so the @After method resets four fields. The batch test resets the fields it fills itself
 * in a finally block.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.flow.AppState;
import app.model.RouteRequest;
import app.model.RecordEntry;
import app.model.ServiceOption;
import app.model.StatusMessage;
import app.model.Topic;
import app.model.UniqueItem;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    /**
     * An explicit intent for the given screen, built on Robolectric's application context so that
     * no test needs a real caller.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** AppState's fields outlive a test; the ones set here go back to their state before it. */
    @After
    public void clearAppState() {
        AppState.historyTariffs = null;
        AppState.currentOrder = null;
        AppState.addPrices = null;
        AppState.messageList = null;
    }

    @Test
    public void addPricesTogglesAnOfferedOptionIntoTheOrder() {
        ServiceOption seat = new ServiceOption();
        seat.id = 3;
        seat.name = "Child seat";
        // The seat has values and no names, so it is offered as a toggle.
        seat.values = new int[]{0, 1};
        AppState.addPrices = new ServiceOption[]{seat};
        AddPricesActivity activity = Robolectric.buildActivity(AddPricesActivity.class,
                intent(AddPricesActivity.class).putExtra("order", new RouteRequest())).setup().get();
        ViewGroup content = activity.findViewById(ViewIds.Content);
        // Child 1 of Content is the seat's toggle; the next test checks that the same position is
        // enabled.
        content.getChildAt(1).performClick();
        // The order is checked as it comes back in the result intent, which is what the caller
        // receives.
        RouteRequest back = shadowOf(activity).getResultIntent().getParcelableExtra("order", RouteRequest.class);
        assertEquals(1, back.options.size());
        assertEquals(1, back.options.get(0).index);
    }

    /** Started as the main screen opens the manager's room: Send queues the typed text in one line. */
    @Test
    public void chatSendQueuesTheTypedMessage() {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                intent(ChatActivity.class).putExtra("id", "MANAGER")).setup().get();
        // The input has no id of its own here, so it is reached as the first child of its
        // container.
        EditText input = (EditText) ((ViewGroup) activity.findViewById(ViewIds.edit_text_container)).getChildAt(0);
        // A worked case: "Where are you?\nAt the gate" should be queued as "Where are you? At the
        // gate", with the newline turned into a space.
        input.setText("Where are you?\nAt the gate");
        activity.findViewById(ViewIds.Send).performClick();
        // The pending queue for the room is not reset after a test, so only its last item is
        // checked.
        List<UniqueItem> sent = AppState.getPendingMessages("MANAGER").getValue();
        assertEquals("Where are you? At the gate", sent.get(sent.size() - 1).text);
        // After sending, the input is emptied.
        assertEquals("", input.getText().toString());
    }

    /** Started as a history row starts it: the topics it is given are listed under its title. */
    @Test
    public void helpListsTheTopicsItIsGiven() {
        Gson gson = new Gson();
        // Gson's fromJson reads these lenient literals, which have unquoted keys and single-quoted
        // values.
        Topic[] topics = {gson.fromJson("{id:'1',name:'Lost item'}", Topic.class),
                gson.fromJson("{id:'2',name:'Wrong price'}", Topic.class)};
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent(HelpActivity.class)
                .putExtra("id", "ride").putExtra("title", "Trip help").putExtra("help", topics)).setup().get();
        assertEquals("Trip help", activity.actionBar.getTitle().toString());
        // The list is looked up inside Container rather than from the activity root.
        ListView list = activity.findViewById(ViewIds.Container).findViewById(ViewIds.List);
        assertEquals(2, list.getAdapter().getCount());
    }

    /** Opened from the main screen's messages button; the rooms are listed, unread ones first. */
    @Test
    public void roomsListsTheRooms() {
        StatusMessage a = new StatusMessage();
        a.id = "MANAGER";
        StatusMessage b = new StatusMessage();
        b.id = "#7";
        // b has last set to 5 and a keeps its default, so b is the room with unread messages,
        // expected at position 0 although it was added second.
        b.last = 5;
        AppState.messageList = new ArrayList<>(java.util.Arrays.asList(a, b));
        RoomsActivity activity = Robolectric.buildActivity(RoomsActivity.class, intent(RoomsActivity.class)).setup().get();
        ListView list = activity.findViewById(ViewIds.List);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("a room with unread messages comes first", "#7", ((StatusMessage) list.getAdapter().getItem(0)).id);
    }

    /** Each screen closes when started without what it shows, and AddPrices returns a cancel. */
    @Test
    public void screensCloseWithoutTheirData() {
        // No extras are given, so each of these three screens finishes during setup.
        assertTrue(Robolectric.buildActivity(HelpActivity.class, intent(HelpActivity.class)).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ChatActivity.class, intent(ChatActivity.class)).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(DetailsActivity.class, intent(DetailsActivity.class)).setup().get().isFinishing());
        // An order is given, but AppState.addPrices is still null at this point, so there is
        // nothing to offer.
        AddPricesActivity prices = Robolectric.buildActivity(AddPricesActivity.class,
                intent(AddPricesActivity.class).putExtra("order", new RouteRequest())).setup().get();
        assertTrue(prices.isFinishing());
        // 0 is Activity.RESULT_CANCELED.
        assertEquals(0, shadowOf(prices).getResultCode());
    }

    /** An offered option with labels but no values comes as a disabled list, under the toggle before it. */
    @Test
    public void addPricesShowsAnOptionWithoutValuesAsADisabledList() {
        ServiceOption seat = new ServiceOption();
        seat.id = 3;
        seat.name = "Child seat";
        seat.values = new int[]{0, 1};
        ServiceOption luggage = new ServiceOption();
        luggage.id = 4;
        luggage.name = "Luggage";
        // The luggage option has labels but no values array.
        luggage.names = new String[]{"One bag", "Two bags"};
        AppState.addPrices = new ServiceOption[]{seat, luggage};
        AddPricesActivity activity = Robolectric.buildActivity(AddPricesActivity.class,
                intent(AddPricesActivity.class).putExtra("order", new RouteRequest())).setup().get();
        ViewGroup content = activity.findViewById(ViewIds.Content);
        // Child 1 is the seat's toggle and child 2 is the luggage list that follows it.
        assertTrue(content.getChildAt(1).isEnabled());
        assertFalse(content.getChildAt(2).isEnabled());
    }

    /**
     * Messages that came while the chat was away are taken in as it opens: a deletion of a later
     * message of the same batch removes that message, and the batch is read to its end.
     */
    @Test
    public void chatTakesInABatchThatDeletesOneOfItsLaterMessages() {
        RecordEntry deletion = new RecordEntry();
        deletion.recordId = 11;
        // Flags 8 marks this entry as a deletion; its timestamp of 12 matches the recordId of the
        // entry after it, which is the one it removes.
        deletion.flags = 8;
        deletion.timestamp = 12;
        RecordEntry deleted = new RecordEntry();
        deleted.recordId = 12;
        deleted.text = "Wrong gate";
        RecordEntry kept = new RecordEntry();
        kept.recordId = 13;
        kept.text = "At gate 3";
        HashMap<String, List<RecordEntry>> incoming = new HashMap<>();
        incoming.put("MANAGER", new ArrayList<>(java.util.Arrays.asList(deletion, deleted, kept)));
        // The batch is placed where the chat looks for messages that arrived while it was away,
        // keyed by the room id that the intent also passes.
        AppState.chatMessages = incoming;
        // Opening the chat fills messageHistories and maxMessageIds, which the @After method does
        // not reset, so the finally block clears them along with the batch.
        try {
            Robolectric.buildActivity(ChatActivity.class, intent(ChatActivity.class).putExtra("id", "MANAGER")).setup();
            List<?> history = AppState.messageHistories.get("MANAGER").items;
            // Only the kept entry is expected in the history, so neither the deletion entry nor
            // the message it deleted is stored.
            assertEquals(java.util.Collections.singletonList(kept), history);
        } finally {
            AppState.chatMessages = null;
            AppState.messageHistories.remove("MANAGER");
            AppState.maxMessageIds = null;
        }
    }
}
