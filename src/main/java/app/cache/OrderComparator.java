/*
 * Compares map entries by their Integer values in ascending order (kind 0, from the no-argument
 * constructor). It compares files by last-modified time, oldest first (kind 1, from the Object
 * constructor, which ignores its argument).
 */
package app.cache;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class OrderComparator implements Serializable, Comparator {
    public int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    public OrderComparator() {
        this(0);
        this.kind = 0;
    }

    public OrderComparator(Object marker) {
        this(1);
        this.kind = 1;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                Map.Entry entry1 = (Map.Entry) o1;
                Map.Entry entry2 = (Map.Entry) o2;
                // Returns the difference of the two values; 1000 against 5 gives 995, so the entry
                // with 5 sorts first.
                return ((Integer) entry1.getValue()).intValue() - ((Integer) entry2.getValue()).intValue();
            default:
                File file1 = (File) o1;
                File file2 = (File) o2;
                return Long.compare(file1.lastModified(), file2.lastModified());
        }
    }
}
