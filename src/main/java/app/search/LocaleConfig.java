package app.search;

import java.util.Locale;

public final class LocaleConfig extends LocaleHolder {
    public final Locale displayLocale;
    public final int pageSize;
    public final long timeoutMs;
    public final int maxCount;
    /** displayLocale and timeoutMs under the names the autocomplete handler reads: the second
     * locale of the region's data, and when the request was made. */
    public final Locale fallbackLocale;
    public final long timestamp;

    /**
     * The Slot argument is passed through to LocaleHolder.
     */
    public LocaleConfig(Slot v, Locale locale, Locale displayLocale, long timeoutMs, int pageSize, int maxCount) {
        super(v, locale);
        this.displayLocale = displayLocale;
        this.timeoutMs = timeoutMs;
        this.pageSize = pageSize;
        this.maxCount = maxCount;
        this.fallbackLocale = displayLocale;
        this.timestamp = timeoutMs;
    }
}
