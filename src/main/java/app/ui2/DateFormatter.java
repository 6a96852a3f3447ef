/*
 * Formats millisecond timestamps as date and time text through one static Calendar, built with the
 * Russian locale and fixed to UTC, so its fields are the UTC wall clock of the given millis. Month
 * names come from three 12-entry string-resource tables indexed by the zero-based Calendar.MONTH.
 * The append methods write into the shared AppUtils.sharedBuilder; appendDateTimeMode and
 * formatTime clear it first, while appendDate and appendTime only add to it. Every method except
 * appendDate and appendTime resets the shared calendar's time, so its fields must be read before
 * the next call here.
 */
package app.ui2;

import android.content.Context;

import app.flow.DeviceConstants;
import app.resources2.StringResources;
import app.ui.AppUtils;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class DateFormatter {
    /**
     * Indexed directly by Calendar.MONTH, which starts at 0: January gives 0 and selects
     * month_for_format_1.
     */
    public static final int[] fullMonthNames = new int[]{StringResources.month_for_format_1,
            StringResources.month_for_format_2, StringResources.month_for_format_3,
            StringResources.month_for_format_4, StringResources.month_for_format_5,
            StringResources.month_for_format_6, StringResources.month_for_format_7,
            StringResources.month_for_format_8, StringResources.month_for_format_9,
            StringResources.month_for_format_10, StringResources.month_for_format_11,
            StringResources.month_for_format_12};
    public static final int[] shortMonthNames = new int[]{StringResources.month_for_format_short_1,
            StringResources.month_for_format_short_2, StringResources.month_for_format_short_3,
            StringResources.month_for_format_short_4, StringResources.month_for_format_short_5,
            StringResources.month_for_format_short_6, StringResources.month_for_format_short_7,
            StringResources.month_for_format_short_8, StringResources.month_for_format_short_9,
            StringResources.month_for_format_short_10, StringResources.month_for_format_short_11,
            StringResources.month_for_format_short_12};
    public static final int[] tinyMonthNames = new int[]{StringResources.month_for_format_tiny_1,
            StringResources.month_for_format_tiny_2, StringResources.month_for_format_tiny_3,
            StringResources.month_for_format_tiny_4, StringResources.month_for_format_tiny_5,
            StringResources.month_for_format_tiny_6, StringResources.month_for_format_tiny_7,
            StringResources.month_for_format_tiny_8, StringResources.month_for_format_tiny_9,
            StringResources.month_for_format_tiny_10, StringResources.month_for_format_tiny_11,
            StringResources.month_for_format_tiny_12};
    public static final Calendar calendar;

    static {
        Calendar instance = Calendar.getInstance(DeviceConstants.russianLocale);
        // With UTC as the zone, no daylight or zone shift is applied; field values are exactly
        // those of the millis in UTC.
        instance.setTimeZone(DeviceConstants.utcZone);
        calendar = instance;
    }

    /**
     * Appends day and month, plus the year when withYear is set, without clearing the builder. It
     * always uses the tiny month names, whatever the format, and twoLine only picks the medium
     * format variant, so it has no effect when withYear is false.
     */
    public static void appendDate(Context context, Calendar calendar, boolean withYear, boolean twoLine) {
        StringBuilder sb = AppUtils.sharedBuilder;
        int[] monthNames = tinyMonthNames;
        if (withYear) {
            sb.append(context.getString(twoLine ? StringResources.DateFormatMediumTwoLine : StringResources.DateFormatMedium, new Object[]{Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), context.getString(monthNames[calendar.get(Calendar.MONTH)]), Integer.valueOf(calendar.get(Calendar.YEAR))}));
        } else {
            sb.append(context.getString(StringResources.DateFormatTiny, new Object[]{Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), context.getString(monthNames[calendar.get(Calendar.MONTH)])}));
        }
    }

    public static String formatFullDate(Context context, long millis) {
        Calendar calendar = DateFormatter.calendar;
        calendar.setTimeInMillis(millis);
        return context.getString(StringResources.DateFormatFull, new Object[]{Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), context.getString(fullMonthNames[calendar.get(Calendar.MONTH)]), Integer.valueOf(calendar.get(Calendar.YEAR))});
    }

    /**
     * Clears the shared builder, then fills it by mode: 1 gives the date with year, 2 the date
     * without year, 3 the time then the date without year, and any other value the time only. The
     * text stays in AppUtils.sharedBuilder for the caller to read.
     */
    public static void appendDateTimeMode(Context context, long millis, boolean twoLine, int mode) {
        StringBuilder sb = AppUtils.sharedBuilder;
        sb.setLength(0);
        Calendar calendar = DateFormatter.calendar;
        calendar.setTimeInMillis(millis);
        if (mode == 1) {
            appendDate(context, calendar, true, twoLine);
        } else if (mode == 2) {
            appendDate(context, calendar, false, twoLine);
        } else if (mode != 3) {
            appendTime(calendar);
        } else {
            appendTime(calendar);
            // In mode 3, twoLine puts the date on its own line; otherwise a single space separates
            // time and date.
            sb.append(twoLine ? '\n' : ' ');
            appendDate(context, calendar, false, twoLine);
        }
    }

    /** formatFullDateTime under the name that the ad's publish time (DateTimeDialogListener) calls. */
    public static String format(Context context, long millis) {
        return formatFullDateTime(context, millis);
    }

    /**
     * Fills DateTimeFormatFull with day, full month name, year, hour of day (0 to 23) and minute
     * as plain integers; any padding is left to that format string.
     */
    public static String formatFullDateTime(Context context, long millis) {
        Calendar calendar = DateFormatter.calendar;
        calendar.setTimeInMillis(millis);
        return context.getString(StringResources.DateTimeFormatFull, new Object[]{Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), context.getString(fullMonthNames[calendar.get(Calendar.MONTH)]), Integer.valueOf(calendar.get(Calendar.YEAR)), Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), Integer.valueOf(calendar.get(Calendar.MINUTE))});
    }

    /**
     * Writes H:MM with the hour unpadded and the minute padded to two digits, e.g. 9h 5m gives
     * "9:05" and 14h 37m gives "14:37"; it reads the calendar passed in.
     */
    public static void appendTime(Calendar calendar) {
        StringBuilder sb = AppUtils.sharedBuilder;
        sb.append(calendar.get(Calendar.HOUR_OF_DAY));
        sb.append(':');
        int minute = calendar.get(Calendar.MINUTE);
        if (minute < 10) {
            sb.append('0');
        }
        sb.append(minute);
    }

    /**
     * Produces the same H:MM text as appendTime, but clears the builder first and sets the shared
     * calendar from millis; the text is left in the builder, not returned.
     */
    public static void formatTime(long millis) {
        StringBuilder sb = AppUtils.sharedBuilder;
        sb.setLength(0);
        Calendar calendar = DateFormatter.calendar;
        calendar.setTimeInMillis(millis);
        sb.append(calendar.get(Calendar.HOUR_OF_DAY));
        sb.append(':');
        int minute = calendar.get(Calendar.MINUTE);
        if (minute < 10) {
            sb.append('0');
        }
        sb.append(minute);
    }

    // Classifies how far the time is from now: 1 months away, 2 more than a day away,
    // 4 within a few hours, 3 otherwise.
    public static int relativeDayBucket(long millis) {
        // Now is shifted by the default zone's offset so its fields, read from the UTC calendar,
        // show local wall-clock time; millis is read unshifted, and the future/past test below
        // compares millis with the unshifted current time.
        long currentTimeMillis = System.currentTimeMillis();
        long localNow = currentTimeMillis + TimeZone.getDefault().getOffset(currentTimeMillis);
        Calendar calendar = DateFormatter.calendar;
        calendar.setTimeInMillis(localNow);
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowYear = calendar.get(Calendar.YEAR);
        // Year lengths (365 or 366) let day-of-year values be compared across a year boundary.
        int nowDaysInYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(millis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int month = calendar.get(Calendar.MONTH);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        int daysInYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        boolean withinSixHours = true;
        if (currentTimeMillis < millis) {
            if (year > nowYear + 1) {
                return 1;
            }
            // Compares month numbers only, ignoring days. For next year 12 is added, so more than
            // three months ahead returns 1: now December (11) and target March (2) gives 2 - 11 +
            // 12 = 3, which goes on to the day checks.
            int monthDiff = month - nowMonth;
            if (year == nowYear + 1) {
                if (monthDiff + 12 > 3) {
                    return 1;
                }
            } else if (monthDiff > 9) {
                return 1;
            }
            if (year == nowYear + 1) {
                // Adding this year's length makes next-year days comparable: Jan 1 next year
                // becomes 366 in a 365-day year, matching nowDayOfYear + 1 when today is Dec 31
                // (365).
                dayOfYear += nowDaysInYear;
            }
            if (dayOfYear > nowDayOfYear + 1) {
                return 2;
            }
            // For tomorrow, the clock-hour gap plus 24 up to 6 gives 4, otherwise 3; e.g. now
            // 22:00 and target 03:00 give 3 - 22 + 24 = 5, so 4. For the same day, a gap up to 12
            // hours gives 4.
            int hourDiff = hour - nowHour;
            if (dayOfYear == nowDayOfYear + 1) {
                if (hourDiff + 24 > 6) {
                    withinSixHours = false;
                }
                if (!withinSixHours) {
                    return 3;
                }
                return 4;
            } else if (hourDiff <= 12) {
                return 4;
            } else {
                return 3;
            }
        } else if (year < nowYear - 1) {
            return 1;
        } else {
            // The past branch mirrors the future one with the roles swapped.
            int monthDiff = nowMonth - month;
            if (year == nowYear - 1) {
                if (monthDiff + 12 > 3) {
                    return 1;
                }
            } else if (monthDiff > 9) {
                return 1;
            }
            if (year == nowYear - 1) {
                // Last-year days are shifted down by that year's length: Dec 31 of a 365-day year
                // becomes 0, which equals nowDayOfYear - 1 when today is Jan 1.
                dayOfYear -= daysInYear;
            }
            if (dayOfYear < nowDayOfYear - 1) {
                return 2;
            }
            int hourDiff = nowHour - hour;
            if (dayOfYear == nowDayOfYear - 1) {
                if (hourDiff + 24 > 6) {
                    withinSixHours = false;
                }
                if (!withinSixHours) {
                    return 3;
                }
                return 4;
            } else if (hourDiff <= 12) {
                return 4;
            } else {
                return 3;
            }
        }
    }
}
