/*
 * Checks that OrderComparator sorts map entries by integer value ascending and, when built through
 * its Object constructor, sorts files by modification time, oldest first.
 */
package app.cache;

import static org.junit.Assert.*;

import java.io.File;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OrderComparatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void ordersEntriesByValueAndFilesByAge() throws Exception {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(Arrays.asList(
                new SimpleEntry<>("b", 5), new SimpleEntry<>("a", -2), new SimpleEntry<>("c", 3)));
        entries.sort(new OrderComparator());
        assertEquals("a", entries.get(0).getKey());
        // Values 5, -2 and 3 sort to -2, 3, 5, putting a first and b last.
        assertEquals("b", entries.get(2).getKey());

        File late = folder.newFile("late");
        File early = folder.newFile("early");
        // late is created first but given the later time, so the expected order can come only from
        // the timestamps.
        late.setLastModified(5_000_000L);
        early.setLastModified(1_000_000L);
        List<File> files = new ArrayList<>(Arrays.asList(late, early));
        files.sort(new OrderComparator((Object) null));
        assertEquals(Arrays.asList(early, late), files);
    }
}
