package app.search;

import java.util.Locale;

import app.model.DataRevision;
import app.model.QueryOptions;

/**
 * Message 403 to the autocomplete handler: a diff of a region's address data to apply. It brings
 * the data from oldRevision to newRevision.version; timestamp, when not 0, is the region's new
 * cooldown end. After the diff is applied, SendHandlerMessageCoroutine asks the handler (401) to
 * check the region again, with fallbackLocale as its second locale.
 */
public final class DiffRequest {
    public final Slot version;
    public final long oldRevision;
    public final DataRevision newRevision;
    public final Locale locale;
    public final Locale fallbackLocale;
    public final long timestamp;

    public DiffRequest(Slot version, long oldRevision, QueryOptions newRevision, Locale locale, Locale fallbackLocale,
            long timestamp) {
        this.version = version;
        this.oldRevision = oldRevision;
        // A diff is the only kind of QueryOptions there is.
        this.newRevision = (DataRevision) newRevision;
        this.locale = locale;
        this.fallbackLocale = fallbackLocale;
        this.timestamp = timestamp;
    }
}
