/*
 * Pairs a Slot with a locale; the constructor replaces a null locale with
 * DeviceConstants.russianLocale.
 */
package app.search;

import app.flow.DeviceConstants;

import java.util.Locale;

/**
 * Holder for locale and void value metadata.
 */
public class LocaleHolder {
    public final Slot voidValue;
    public final Locale locale;

    public LocaleHolder(Slot voidValue, Locale locale) {
        this.voidValue = voidValue;
        this.locale = locale != null ? locale : DeviceConstants.russianLocale;
    }
}
