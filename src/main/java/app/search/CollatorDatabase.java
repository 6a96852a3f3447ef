/*
 * An address database whose SQLite connection and collator come ready-made from the caller;
 * openDatabase and createCollator return those same stored objects on every call instead of
 * opening or building new ones.
 */
package app.search;

import android.database.sqlite.SQLiteDatabase;

import java.text.Collator;
import java.util.Locale;

/**
 * An address database opened from a file, with the collator of its locale for sorting names.
 */
public final class CollatorDatabase extends LocaleDatabase {
    public final SQLiteDatabase database;
    public final Collator collator;

    /**
     * collationMode, locale, caseSensitive, the coordinates and path go to LocaleDatabase
     * unchanged; database and collator are only stored here.
     */
    public CollatorDatabase(int collationMode, SQLiteDatabase database, Locale locale, boolean caseSensitive, Collator collator,
            double latitude, double longitude, String path) {
        super(collationMode, locale, caseSensitive, latitude, longitude, path);
        this.database = database;
        this.collator = collator;
    }

    @Override
    public final SQLiteDatabase openDatabase() {
        return database;
    }

    @Override
    public final Collator createCollator() {
        return collator;
    }
}
