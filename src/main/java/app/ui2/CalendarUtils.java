package app.ui2;

import java.util.Calendar;

/**
 * The calendar that dates are parsed in (AppUtils.parseDate): DateFormatter's shared one, so the
 * same rule holds, one caller at a time on the main thread. fields are the calendar fields that
 * a parsed date sets, in the order of the text.
 */
public abstract class CalendarUtils {
    public static final Calendar calendar = DateFormatter.calendar;
    public static final int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};

    private CalendarUtils() {
    }
}
