/*
 * Feeds the same three values, null among them, to a Joiner writing into a StringBuilder and to a
 * CountingFilter, then checks the comma-separated text and a count of three.
 */
package text;

import static org.junit.Assert.*;

import org.junit.Test;

public class JoinerTest {

    @Test
    public void joinsValuesWithCommasAndCountsThem() {
        StringBuilder out = new StringBuilder();
        Joiner joiner = new Joiner(out);
        CountingFilter counter = new CountingFilter();
        for (Object value : new Object[] {"a", 2, null}) {
            joiner.consume(value);
            counter.consume(value);
        }
        assertEquals("a, 2, null", out.toString());
        assertEquals(3, counter.count);
    }
}
