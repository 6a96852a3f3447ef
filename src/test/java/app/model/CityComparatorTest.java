/*
 * Sorts rooms with CityComparator over an English Collator: the unread room comes first, then the
 * newest, then among equal times the rooms with a message, in collation order, before those
 * without.
 */
package app.model;

import static org.junit.Assert.*;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;

public class CityComparatorTest {

    /**
     * A room is built as unread by making last exceed read, here 6 against 5.
     */
    private static StatusMessage room(String id, long timestamp, boolean unread, String message) {
        StatusMessage room = new StatusMessage();
        room.id = id;
        room.timestamp = timestamp;
        room.read = 5;
        room.last = unread ? 6 : 5;
        room.message = message;
        return room;
    }

    @Test
    public void unreadThenNewestThenMessageOrder() {
        CityComparator comparator = new CityComparator(Collator.getInstance(Locale.ENGLISH));
        List<StatusMessage> rooms = new ArrayList<>(Arrays.asList(
                room("a", 10, false, "zeta"), room("b", 30, false, null), room("c", 1, true, null),
                room("d", 10, false, "Alpha"), room("e", 10, false, null), room("f", 10, false, null)));
        rooms.sort(comparator);
        List<String> ids = new ArrayList<>();
        for (StatusMessage room : rooms) {
            ids.add(room.id);
        }
        assertEquals(Arrays.asList("c", "b", "d", "a", "e", "f"), ids);
        // Equal ids compare as 0 whatever the read state, time or message; a null room sorts after
        // any room, from either side.
        assertEquals(0, comparator.compare(room("x", 1, true, null), room("x", 9, false, "m")));
        assertEquals(-1, comparator.compare(room("x", 1, true, null), null));
        assertEquals(1, comparator.compare(null, room("x", 1, true, null)));
    }
}
