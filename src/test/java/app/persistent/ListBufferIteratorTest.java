/*
 * Checks an iterator over an object array that starts at a given index and stops at a given size,
 * and a form that holds one element. Both throw NoSuchElementException when asked for the next
 * element past their end, and set is refused.
 */
package app.persistent;

import static org.junit.Assert.*;

import java.util.NoSuchElementException;
import org.junit.Test;

public class ListBufferIteratorTest {

    @Test
    public void walksTheBufferBothWaysWithinItsSize() {
        // The iterator starts at index 1 with a size of 3, so "unused" at index 3 is never
        // returned. After "c" is handed back by previous, previousIndex is 1.
        ListBufferIterator it = new ListBufferIterator(new Object[] {"a", "b", "c", "unused"}, 1, 3);
        assertEquals("b", it.next());
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertEquals("c", it.previous());
        assertEquals(1, it.previousIndex());
        assertThrows(UnsupportedOperationException.class, () -> it.set("x"));

        // The one-element form takes the value and a starting index of 0.
        ListBufferIterator single = new ListBufferIterator("only", 0);
        assertEquals("only", single.next());
        assertThrows(NoSuchElementException.class, single::next);
        assertEquals("only", single.previous());
        assertThrows(NoSuchElementException.class, single::previous);
    }
}
