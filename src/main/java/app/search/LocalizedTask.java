/*
 * Base for tasks tied to a locale. A null locale falls back to DeviceConstants.russianLocale, so
 * locale is never null after construction; the toggle slot is kept as placeholder.
 */
package app.search;

import app.flow.DeviceConstants;

import java.util.Locale;

public abstract class LocalizedTask extends ViewportKey {
    public final Slot placeholder;
    public final Locale locale;


    public LocalizedTask(ActivityHost activityHost, int tabPosition, int flags, Slot toggle, Locale locale) {
        super(activityHost, tabPosition, flags);
        this.placeholder = toggle;
        this.locale = locale == null ? DeviceConstants.russianLocale : locale;
    }
}
