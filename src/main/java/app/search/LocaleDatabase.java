package app.search;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * One opened address database: the index version it belongs to, its locale, the reference point
 * its stored coordinates are offsets from, and the name and number tries built from it on first
 * use.
 */
public abstract class LocaleDatabase {
    /** The index version (scheme) the file was opened for; compared with Slot.id. */
    public final int collationMode;
    public final Locale locale;
    /** Set when the unsuffixed file stands in for another locale, so it serves any locale. */
    public final boolean caseSensitive;
    public final double latitude;
    public final double longitude;
    public final String path;
    /** Street names (table s), loaded by AddressIndex.loadNameTrie. */
    public TextLayoutBuffer dictionary;
    /** Houses (table a), loaded by AddressIndex.loadNumberTrie. */
    public ListLookup listener;
    public Comparator resultComparator;
    public Comparator nameComparator;

    public LocaleDatabase(int collationMode, Locale locale, boolean caseSensitive, double latitude, double longitude, String path) {
        this.collationMode = collationMode;
        this.locale = locale;
        this.caseSensitive = caseSensitive;
        this.latitude = latitude;
        this.longitude = longitude;
        this.path = path;
    }

    public abstract SQLiteDatabase openDatabase();

    public abstract Collator createCollator();

    public final File cacheFile() {
        return new File(path);
    }
}
