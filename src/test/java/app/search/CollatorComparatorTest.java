/*
 * Sorts payment entries with a CollatorComparator. Names are ordered by the collator, so case does
 * not split them, and a name that is a prefix of another comes first. Equal names fall back to
 * ascending id. It also checks that entries compare as equal by their title.
 */
package app.search;

import static org.junit.Assert.*;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;

public class CollatorComparatorTest {

    /**
     * The name is passed in two argument positions, and sorted reads it back through url. The
     * titles are "title " plus the id.
     */
    private static PaymentInfo entry(long id, String name) {
        return new PaymentInfo(id, "title " + id, null, name, new String[0], 0, name, 0, null);
    }

    /**
     * Each sorted entry is returned as "url#id", so one list check covers both the order and which
     * entry is which.
     */
    private static List<String> sorted(CollatorComparator comparator, PaymentInfo... entries) {
        List<PaymentInfo> list = new ArrayList<>(Arrays.asList(entries));
        list.sort(comparator);
        List<String> out = new ArrayList<>();
        for (PaymentInfo e : list) {
            out.add(e.url + "#" + e.id);
        }
        return out;
    }

    @Test
    public void sortsByCollatedNameThenId() {
        CollatorComparator comparator = new CollatorComparator(Collator.getInstance(Locale.ENGLISH));
        assertEquals(Arrays.asList("apple#1", "Banana#2", "cherry#3"),
                sorted(comparator, entry(3, "cherry"), entry(2, "Banana"), entry(1, "apple")));
        assertEquals(Arrays.asList("app#5", "apple#4"), sorted(comparator, entry(4, "apple"), entry(5, "app")));
        // With the names equal, the id decides: 3 comes before 9.
        assertEquals(Arrays.asList("same#3", "same#9"), sorted(comparator, entry(9, "same"), entry(3, "same")));
        // names holding U+FFFF go after the others once their first three characters agree
        assertEquals(Arrays.asList("abcz#1", "abcd\uffff#2"), sorted(comparator, entry(2, "abcd\uffff"), entry(1, "abcz")));
        // Two entries with the same id compare as 0 even though their names differ.
        assertEquals(0, comparator.compare(entry(7, "x"), entry(7, "y")));
        // A null second argument compares as 1.
        assertEquals(1, comparator.compare(entry(7, "x"), null));
    }

    @Test
    public void entriesAreEqualByTitle() {
        // These two entries differ in id, name and every other argument, yet share the title
        // "title 1", so they are equal.
        assertEquals(entry(1, "a"), new PaymentInfo(2, "title 1", "s", "b", null, 1, "b", 1, "u"));
        assertNotEquals(entry(1, "a"), entry(2, "a"));
    }
}
