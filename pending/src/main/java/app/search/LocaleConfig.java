package app.search;

import java.util.Locale;

public final class LocaleConfig extends LocaleHolder {
    public final Locale displayLocale;
    public final int pageSize;
    public final long timeoutMs;
    public final int maxCount;

    /**
     * The Slot argument is passed through to LocaleHolder.
     */
    public LocaleConfig(Slot v, Locale locale, Locale displayLocale, long timeoutMs, int pageSize, int maxCount) {
        super(v, locale);
        this.displayLocale = displayLocale;
        this.timeoutMs = timeoutMs;
        this.pageSize = pageSize;
        this.maxCount = maxCount;
    }
}
