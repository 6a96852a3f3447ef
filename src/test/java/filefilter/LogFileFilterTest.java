/*
 * Checks LogFileFilter's name patterns for location logs. A name is "Location", nine digits, an
 * underscore and six digits, followed by the extension chosen by the mode.
 */
package filefilter;

import static org.junit.Assert.*;

import org.junit.Test;

public class LogFileFilterTest {

    @Test
    public void locationLogNamesMatchTheirPattern() {
        // Mode 2 accepts .csv names and mode 3 accepts .log names.
        LogFileFilter csv = new LogFileFilter(2);
        LogFileFilter log = new LogFileFilter(3);
        assertTrue(csv.accept(null, "Location123456789_123456.csv"));
        assertFalse(csv.accept(null, "Location123456789_123456.log"));
        assertTrue(log.accept(null, "Location123456789_123456.log"));
        assertFalse(log.accept(null, "Location123456789-123456.log"));
        // Seven digits after the underscore, a hyphen in place of the underscore, or a different
        // prefix each make the name fail.
        assertFalse(log.accept(null, "Location123456789_1234567.log"));
        assertFalse(log.accept(null, "Position123456789_123456.log"));
    }
}
