/*
 * Sorts files oldest first by their last-modified time, using FileAgeComparator.
 */
package crash;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAgeComparatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void ordersFilesOldestFirst() throws Exception {
        File newest = folder.newFile("c");
        File oldest = folder.newFile("a");
        File middle = folder.newFile("b");
        // The times are set out of name order, so a sort by name would not pass.
        newest.setLastModified(3_000_000_000_000L);
        oldest.setLastModified(1_000L);
        middle.setLastModified(2_000_000_000_000L);
        // This file never exists, and File.lastModified returns 0 for a missing file, so it sorts
        // first.
        File missing = new File(folder.getRoot(), "gone");
        List<File> files = Arrays.asList(newest, oldest, missing, middle);
        files.sort(new FileAgeComparator(null, 0));
        assertEquals(Arrays.asList(missing, oldest, middle, newest), files);
    }
}
