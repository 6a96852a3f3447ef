/*
 * Checks LzWindow.copyMatch, which repeats earlier bytes of a circular buffer at the cursor. A
 * distance of d copies from d plus one bytes back, and the copy may overlap its own output. The
 * copy stops at limit, and what is left is kept in pending. Distances that reach past the filled
 * part are refused with CorruptedInputException.
 */
package compression;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.tukaani.xz.CorruptedInputException;

public class LzWindowTest {

    /**
     * Reads the buffer from index 0 up to the cursor, so only bytes that have been written are
     * shown.
     */
    private static String text(LzWindow window) {
        return new String(window.buf, 0, window.cursor, StandardCharsets.US_ASCII);
    }

    @Test
    public void matchesRepeatEarlierBytesUpToTheLimit() throws Exception {
        LzWindow window = new LzWindow(8);
        window.buf[0] = 'a';
        window.buf[1] = 'b';
        window.cursor = window.filled = 2;
        window.limit = 8;
        // Distance 1 copies from two bytes back. With the cursor at 2, the copy reads a and b and
        // then its own output, giving "ababab".
        window.copyMatch(1, 4);
        assertEquals("ababab", text(window));
        assertEquals(6, window.filled);
        // Distance 0 repeats the last byte, b. Only 2 of the 5 bytes fit before limit 8, so 3 stay
        // pending.
        window.copyMatch(0, 5);
        assertEquals("ababab" + "bb", text(window));
        assertEquals(3, window.pending);
        assertEquals(0, window.lastDistance);
    }

    @Test
    public void matchesWrapAroundTheWindowAndBadDistancesAreRefused() throws Exception {
        LzWindow window = new LzWindow(8);
        System.arraycopy("abcdefgh".getBytes(StandardCharsets.US_ASCII), 0, window.buf, 0, 8);
        window.filled = 8;
        window.cursor = 0;
        window.limit = 8;
        // The cursor is at 0, so distance 1 reads from index 6, and the read wraps. That gives g,
        // then h, then the g that was just written at index 0.
        window.copyMatch(1, 3);
        assertEquals("ghg", text(window));
        // A distance of 8 reaches past the 8 filled bytes, and a distance of -1 is negative; both
        // are refused.
        assertThrows(CorruptedInputException.class, () -> window.copyMatch(8, 1));
        assertThrows(CorruptedInputException.class, () -> window.copyMatch(-1, 1));
    }
}
