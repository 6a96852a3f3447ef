/*
 * Checks the bracketed prefix LogEntry writes before its text: a timestamp to the millisecond, a
 * level letter and the tag, with a null tag shown as Location.
 */
package app.logging;

import static org.junit.Assert.*;

import org.junit.Test;

public class LogEntryTest {

    @Test
    public void prefixNamesTimeLevelAndTag() {
        LogEntry entry = new LogEntry(null, 5);
        entry.buffer.append("no fix");
        assertTrue(entry.toString(), entry.toString().matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} W/Location] no fix"));
        // Levels 2 and 7 show as digits, and levels 3 to 6 as letters.
        String[] letters = {"2", "D", "I", "W", "E", "7"};
        for (int level = 2; level <= 7; level++) {
            StringBuilder prefix = new StringBuilder();
            new LogEntry("gps", level).appendPrefix(prefix);
            assertTrue(prefix.toString(), prefix.toString().endsWith(" " + letters[level - 2] + "/gps]"));
        }
    }
}
