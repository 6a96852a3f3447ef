/*
 * A LocaleDatabase whose constructor only forwards its arguments, whose openDatabase always
 * returns null, and whose createCollator always throws IllegalStateException, so callers must not
 * ask it for a collator.
 */
package app.search;

import android.database.sqlite.SQLiteDatabase;

import java.text.Collator;
import java.util.Locale;

public final class InvalidDatabaseConfig extends LocaleDatabase {
    public InvalidDatabaseConfig(int rows, Locale locale, boolean useAltLangBLocale, double centerLatitude, double centerLongitute, String sourceFile) {
        super(rows, locale, useAltLangBLocale, centerLatitude, centerLongitute, sourceFile);
    }

    @Override
    public final SQLiteDatabase openDatabase() {
        return null;
    }

    @Override
    public final Collator createCollator() {
        throw new IllegalStateException("Invalidate database does not contain collator");
    }
}
