/*
 * A file-name filter whose rule is chosen by filterType. Types 0 and 1 delegate to Crashlytics
 * persistence checks, 2 accepts Location CSV names, and any other value accepts Location log
 * names.
 */
package filefilter;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class LogFileFilter implements FilenameFilter {
    public final int filterType;

    public LogFileFilter(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (this.filterType) {
            case 0:
                return CrashlyticsReportPersistence.b(dir, name);
            case 1:
                return CrashlyticsReportPersistence.d(dir, name);
            case 2:
                // The name must be 28 characters with an underscore at index 17; e.g. Location (8)
                // + 9 chars + _ + 6 chars + .csv = 28.
                if (name.startsWith("Location") && name.endsWith(".csv") && name.length() == 28 && "_".equals(String.valueOf(name.charAt(17))))
                    return true;
                return false;
            default:
        }
        // Reached only for filterType outside 0 to 2; this is the same shape as the CSV rule but
        // with .log.
        if (name.startsWith("Location") && name.endsWith(".log") && name.length() == 28 && "_".equals(String.valueOf(name.charAt(17))))
            return true;
        return false;
    }
}
