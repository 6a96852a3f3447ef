/*
 * LocalizedTask subtype that also carries a fixed cache key and a title that stays writable after
 * construction; other arguments go straight to LocalizedTask.
 */
package app.search;

import java.util.Locale;

public final class LocalizedRequest extends LocalizedTask {
    public final String cacheKey;
    public String title;

    public LocalizedRequest(final ActivityHost activityHost, final int identifier, final int mode, final Slot params, final Locale locale, final String cacheKey, final String title) {
        super(activityHost, identifier, mode, params, locale);
        this.cacheKey = cacheKey;
        this.title = title;
    }
}
