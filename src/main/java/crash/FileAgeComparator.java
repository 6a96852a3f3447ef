/*
 * Comparator that sorts `File` objects by modification time. Both type values lead to the same
 * comparison, and the `source` field is not read in this code.
 */
package crash;

import java.io.File;
import java.util.Comparator;

public final class FileAgeComparator implements Comparator {
    public final int type;
    public final Object source;

    public FileAgeComparator(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    // Orders files by last modification time, oldest first.
    public final int compareFiles(File file, File file2) {
        switch (this.type) {
            case 0: {
                // The long difference is reduced to its sign instead of being cast to int, which
                // could overflow. For example, 5000 - 2000 = 3000 gives 1.
                long lastModified = file.lastModified() - file2.lastModified();
                return lastModified == 0 ? 0 : lastModified > 0 ? 1 : -1;
            }
            default: {
                long lastModified2 = file.lastModified() - file2.lastModified();
                return lastModified2 == 0 ? 0 : lastModified2 > 0 ? 1 : -1;
            }
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return compareFiles((File) obj, (File) obj2);
            default:
                return compareFiles((File) obj, (File) obj2);
        }
    }
}
