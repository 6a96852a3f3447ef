/*
 * Checks ConstantFactory's two pattern factories: the digit pattern splits a string between its
 * digit runs, and the newline pattern treats a run of CR and LF, blank lines included, as one
 * break.
 */
package app.market;

import static org.junit.Assert.*;

import java.util.regex.Pattern;
import org.junit.Test;

public class ConstantFactoryTest {

    @Test
    public void patternsSplitDigitRunsAndLines() {
        Pattern digits = (Pattern) ConstantFactory.digitPatternFactory.invoke();
        assertArrayEquals(new String[] {"12", "34", "5"}, digits.split("12, 34-5"));
        Pattern lines = (Pattern) ConstantFactory.newlinePatternFactory.invoke();
        assertArrayEquals(new String[] {"a", "b", "c"}, lines.split("a\r\n\r\nb\nc"));
    }
}
