/*
 * Fills a QueueFile with fixed-length records, then removes from the head so that later records
 * wrap around the end of the file. It then adds one record too large for the free space so that
 * the file grows. After each stage, and again after reopening the file, it checks that forEach
 * yields every record in insertion order.
 */
package app.crash2;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QueueFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Records are ASCII, so their UTF-8 form has exactly length bytes, and the '<' and '>' ends
     * reveal any cut or shifted record; length must be at least 1.
     */
    private static String record(char c, int length) {
        char[] chars = new char[length];
        Arrays.fill(chars, c);
        chars[0] = '<';
        chars[length - 1] = '>';
        return new String(chars);
    }

    /** Reads the odd records a byte at a time and the others in one go. */
    private static List<String> contents(QueueFile queue) throws IOException {
        List<String> out = new ArrayList<>();
        queue.forEach((InputStream in, int length) -> {
            // The ten spare bytes leave room for a read that returns more than the record, so
            // overreading shows up as a longer string.
            byte[] bytes = new byte[length + 10];
            int read;
            if (out.size() % 2 == 1) {
                read = 0;
                for (int b; (b = in.read()) != -1; ) {
                    bytes[read++] = (byte) b;
                }
            } else {
                read = in.read(bytes, 0, bytes.length);
                assertEquals(-1, in.read(bytes, 0, 1));
            }
            out.add(new String(bytes, 0, read, "UTF-8"));
        });
        return out;
    }

    @Test
    public void recordsComeBackInOrderAcrossTheRingEndAndGrowth() throws IOException {
        File file = new File(folder.getRoot(), "crash.queue");
        QueueFile queue = new QueueFile(file);
        List<String> expected = new ArrayList<>();
        for (char c = 'a'; c <= 'c'; c++) {
            expected.add(record(c, 1000));
            queue.add(expected.get(expected.size() - 1).getBytes("UTF-8"));
        }
        queue.remove();
        queue.remove();
        expected.subList(0, 2).clear();
        // the next two records run past the end of the 4096-byte file and wrap behind the header
        for (char c = 'd'; c <= 'e'; c++) {
            expected.add(record(c, 1000));
            queue.add(expected.get(expected.size() - 1).getBytes("UTF-8"));
        }
        assertEquals(expected, contents(queue));
        // a record that does not fit makes the file grow while the ring is wrapped
        expected.add(record('f', 3000));
        queue.add(expected.get(expected.size() - 1).getBytes("UTF-8"));
        // The 3000-byte record does not fit in the free space, so the file length goes to 8192
        // while the wrapped records stay in order.
        assertEquals(8192, queue.fileLength);
        assertEquals(expected, contents(queue));
        queue.raf.close();

        QueueFile reopened = new QueueFile(file);
        assertEquals(expected, contents(reopened));
        while (reopened.elementCount > 0) {
            reopened.remove();
        }
        // Removing every record brings the length back to INITIAL_LENGTH, and removing from the
        // empty queue throws.
        assertEquals(QueueFile.INITIAL_LENGTH, reopened.fileLength);
        assertThrows(NoSuchElementException.class, reopened::remove);
    }
}
