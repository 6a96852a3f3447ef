/*
 * Handles a click in one of three ways chosen by mode: mode 0 shows the selected tariff's comment
 * as an alert while its pricing is still valid, mode 1 builds and shows a date, hour and minute
 * wheel dialog for picking a pickup time, and any other mode opens the add-prices screen with a
 * copy of the current order. Every branch casts the host to MainActivity, so this listener only
 * works on that activity. Mode 1 rounds a start time up to five minutes, lists a month of days,
 * and turns the order's time into initial wheel positions. It then links the wheels through three
 * listeners and adds OK, Cancel and, when a date is preselected, Now buttons.
 */
package app.ui;

import activities.AddPricesActivity;
import activities.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;

import common.DialogHelper;
import app.flow.AlertParams;
import app.flow.AppState;
import app.model.PriceInfo;
import app.model.QuoteDetail;
import app.model.RouteRequest;
import app.resources2.AppResources;
import app.resources2.AppResources.StringResources;
import app.search.SoftInputHider;
import app.ui2.DateFormatter;
import app.ui2.TypefaceUtils;
import common.CharMapper;
import app.ui5.LinkedWheelsListener;
import app.ui5.WheelChangeListener;
import app.ui5.WheelScrollListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import kankan.wheel.widget.WheelView;

final public class DateTimeDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final AppCompatActivity host;
    /**
     * Supplies the order: mode 0 reads currentOrder, the other modes call getPriceList().
     */
    public final AddressSearchController source;


    public DateTimeDialogClickListener(AppCompatActivity host, AddressSearchController source, int mode) {
        this.mode = mode;
        this.host = host;
        this.source = source;
    }

    @Override
    public final void onClick(View it) {

        switch (mode) {

            case 0:

                SoftInputHider a = (SoftInputHider) this.host;

                RouteRequest o = source.currentOrder;

                MainActivity a1 = (MainActivity) a;

                // Without an order or its pricing there is nothing to show, so the click is
                // ignored.
                if ((o == null) || (o.pricing == null)) return;

                PriceInfo pricing = o.pricing;

                // drop expired pricing

                if ((pricing.expires > 0)
                        && (SystemClock.elapsedRealtime() >= (pricing.createdAtRealtime + (1000 * pricing.expires)))
                ) {
                    // Pricing counts as expired once expires seconds of elapsed realtime have
                    // passed since createdAtRealtime. For example, expires 60 expires it 60000 ms
                    // later, and an expires of 0 or less never expires it.
                    pricing = null;
                }

                if (pricing == null) return;

                // The quote is matched by the order's tariff, and no alert is shown when none
                // matches.
                QuoteDetail quote = pricing.findPriceById(o.tariff);

                if (quote == null) return;

                String inner = quote.comment;

                // An empty comment is turned into null, so an absent comment and an empty one both
                // skip the alert.
                if ((inner == null) || (inner.length() <= 0)) inner = null;

                if (inner == null) return;

                String title = quote.title;
                // A null or empty title falls back to the default surge string on the next line.
                String titleText = (title == null) ? null : ((title.length() == 0) ? null : title);

                if (titleText == null) titleText = a1.getString(StringResources.SurgeDefaultStr);

                AlertParams params = new AlertParams();
                params.title = titleText;
                params.message = inner;

                a1.showAlert(params);

                return;

            case 1:

                SoftInputHider a4 = (SoftInputHider) this.host;

                RouteRequest o1 = source.getPriceList();

                final MainActivity a3 = (MainActivity) a4;

                // Hints stay off while the dialog is built and are turned back on after the try
                // block. Because the catch does not rethrow, this also happens after a failure.
                MainActivity.showHints = false;

                long timeOffset = AppState.getServerTimeOffset();

                long timeMillisLocal = System.currentTimeMillis();
                TimeZone tz = TimeZone.getDefault();

                // Adds the default zone's offset to the epoch time to get local wall-clock
                // milliseconds; at UTC+3 this is 10800000 ms more than currentTimeMillis.
                long timeMillisAllowed = timeMillisLocal + tz.getOffset(timeMillisLocal);
                long timeMillisToUse = timeMillisAllowed;

                boolean nightMode = a3.nightMode;

                long wrongTimeBy = 0;

                if (timeOffset != 0) {
                    // in case we've a time offset, check that we've a valid fallback zone
                    int route_zone = o1.zoneId;
                    // A route zone of -1 is unknown, so AppState.fallbackZone is assigned inside
                    // the condition and tried instead. If both are -1, the local time is kept and
                    // wrongTimeBy stays 0.
                    if ((route_zone == -1) && ((route_zone = AppState.fallbackZone) == -1)) {
                        // no zone known, keep the local time
                    } else {
                        // The zone value is scaled by 1000 as seconds and added to the server
                        // offset. The result replaces the local time, and its distance from the
                        // local time is kept in wrongTimeBy to decide later whether a note is
                        // shown.
                        long l_real = (1000L * route_zone) + timeOffset;
                        wrongTimeBy = Math.abs(l_real - timeMillisAllowed);
                        timeMillisToUse = l_real;
                    }
                }

                Calendar calendar = DateFormatter.calendar;

                calendar.setTimeInMillis(timeMillisToUse);

                // round up seconds to next minute
                calendar.set(Calendar.MILLISECOND, 0);

                // Any seconds push the time to the next whole minute; for example, 10:07:30
                // becomes 10:08:00.
                if (calendar.get(Calendar.SECOND) > 0) {
                    calendar.set(Calendar.SECOND, 0);
                    calendar.add(Calendar.MINUTE, 1);
                }

                // round up minutes to next 5 minute interval
                int minutes = calendar.get(Calendar.MINUTE);
                int mod = minutes % 5;

                // Rounds up to a multiple of five: at 10:08 mod is 3, so 2 minutes are added,
                // giving 10:10. A time of 10:10 is left as it is.
                if (mod > 0) calendar.add(Calendar.MINUTE, 5 - mod);

                // The earliest selectable time. It is the lower bound for restoring the order's
                // time and is passed to the OK listener.
                long startTimeMillis = calendar.getTimeInMillis();

                // get date values
                int startDate = calendar.get(Calendar.DAY_OF_YEAR);
                // The number of days in the start year. It is used to wrap day-of-year differences
                // across New Year.
                int dc = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                int sh = calendar.get(Calendar.HOUR_OF_DAY);
                // The minute is kept as a five-minute slot index from 0 to 11; 10:10 gives 2.
                int sm = calendar.get(Calendar.MINUTE) / 5;

                // get end date
                calendar.add(Calendar.MONTH, 1);

                // The end date is one calendar month after the start, and Calendar clamps short
                // months, so Jan 31 gives Feb 28 or 29.
                int end_date = calendar.get(Calendar.DAY_OF_MONTH);
                int end_month = calendar.get(Calendar.MONTH);
                int end_year = calendar.get(Calendar.YEAR);

                // Restores the start time, because adding the month moved the calendar.
                calendar.setTimeInMillis(startTimeMillis);

                // create date list
                ArrayList<CodeName> days = new ArrayList<>();

                String nowText = a3.getString(StringResources.Now);
                // The first entry is Now with code -1, so real dates start at index 1.
                days.add(new CodeName(-1, nowText));

                // Converts the weekday to a Monday-based index: Monday gives 0 and Saturday 5,
                // while Sunday gives -1, which becomes 7 - 1 = 6.
                int dow = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
                if (dow > 7) {
                    dow %= 7;
                } else if (dow < 0) dow = 7 - ((-dow) % 7);

                String[] lazyMap = (String[]) a3.monthNames.getValue();
                String[] dayNames = (String[]) a3.dayNames.getValue();

                // Each listed day is set to 23:55, so after the loop timeMillis is the last slot
                // of the end day and serves as the upper bound for the order's time.
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 55);

                Resources res = a3.getResources();
                String dateFormat = res.getString(StringResources.CalendarFormat);
                String singleFormat = res.getString(StringResources.CalendarFormat_0_9);

                long timeMillis;
                int day_of_month;
                int month;
                int year;

                // loop from startTimeMillis to the end date
                do {

                    // The loop tests the day just formatted, so the end date itself is included; a
                    // start of Mar 5 with an end of Apr 5 lists Mar 5 through Apr 5.
                    timeMillis = calendar.getTimeInMillis();
                    day_of_month = calendar.get(Calendar.DAY_OF_MONTH);
                    month = calendar.get(Calendar.MONTH);
                    year = calendar.get(Calendar.YEAR);

                    String format = (day_of_month < 10) ? singleFormat : dateFormat;

                    // This matches the Monday-based index above: Monday (2) gives 0 and Sunday (1)
                    // gives 6.
                    int dayIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;

                    Object[] args = new Object[]{dayNames[dayIndex], day_of_month, lazyMap[month]};

                    String str = String.format(format, Arrays.copyOf(args, 3));
                    // Each date entry carries its month index as its code.
                    days.add(new CodeName(month, str));

                    // next day
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } while ((year < end_year) || (year == end_year && ((month < end_month) || ((month == end_month) && (day_of_month < end_date))))
                );

                // get current set time
                long pickUpTime = o1.time;
                int cD = 0;
                int cH = 0;
                int cM = 0;

                // The number of real dates, without the Now entry.
                int daysCount = days.size() - 1;

                // The order's time is restored only when it falls inside the listed range;
                // otherwise all wheels start at 0, the Now entry.
                if ((pickUpTime != 0) && (pickUpTime >= startTimeMillis) && (pickUpTime <= timeMillis)) {

                    // get current position
                    calendar.setTimeInMillis(pickUpTime);

                    int day_of_year = calendar.get(Calendar.DAY_OF_YEAR);
                    cD = day_of_year - startDate;
                    // Wraps across the year end: with start day 360 of 365 and pickup day 3, the
                    // difference is -357 + 365 = 8.
                    if (cD < 0) cD += dc;

                    // days out of range fall back to the first date
                    cD = ((cD < 1) || (cD > daysCount)) ? 1 : cD + 1;
                    cH = calendar.get(Calendar.HOUR_OF_DAY);
                    cM = calendar.get(Calendar.MINUTE) / 5;

                    // On the first day the hour and minute positions are counted from the start
                    // slot. With sh 10 and sm 2, 12:20 gives cH 3 and cM 7, and 10:25 gives cH 1
                    // and cM 4. On later days both positions add 3.
                    if (cD <= 1) {
                        int deltaH = Math.max(0, cH - sh);
                        cH = 1 + deltaH;
                        cM = (cH == 1) ? (1 + Math.max(0, cM - sm)) : cM + 3;
                    } else {
                        cH += 3;
                        cM += 3;
                    }
                }

                try {
                    // Closes any open dialog first, so that only one dialog is current.
                    a3.dismissCurrentDialog();

                    XAlertDialog.Builder dialog = a3.createBuilder();

                    final XAlertController.AlertParams alertParams = dialog.b;
                    final Context ctx = alertParams.a;
                    final Resources resource = ctx.getResources();

                    final LayoutInflater layoutInflater = LayoutInflater.from(ctx);

                    dialog.m(StringResources.FetchTimeLabel);

                    View view;

                    // A note appears only when the zone time differs from the local time by at
                    // least 10 minutes.
                    if (wrongTimeBy >= 10 * 60 * 1000) {

                        view = layoutInflater.inflate(AppResources.Layouts.dialog_date_time_note, null);

                        final TextView note = (TextView) view.findViewById(AppResources.ViewIds.Note);

                        final StringBuilder out = AppUtils.sharedBuilder;

                        // full date for large differences, non-breaking spaces keep it on one line
                        if (wrongTimeBy >= 10 * 60 * 60 * 1000) {

                            out.setLength(0);

                            out.append(DateFormatter.formatFullDateTime(a3, timeMillisToUse));
                            for (int i = out.length() - 1; -1 < i; i--) {
                                char c = out.charAt(i);
                                if (c == ' ') out.setCharAt(i, '\u00a0');
                            }

                        } else {
                            DateFormatter.formatTime(timeMillisToUse);
                        }

                        note.setText(resource.getString(StringResources.TimeNoteFmt, out.toString()));

                        TypefaceUtils.setBold(note);

                    } else {
                        view = layoutInflater.inflate(AppResources.Layouts.dialog_date_time, null);
                    }

                    final WheelView date1 = (WheelView) view.findViewById(AppResources.ViewIds.Date);
                    final WheelView hour1 = (WheelView) view.findViewById(AppResources.ViewIds.Hour);
                    final WheelView minute1 = (WheelView) view.findViewById(AppResources.ViewIds.Minute);

                    final TextView colon = (TextView) view.findViewById(AppResources.ViewIds.Colon);

                    // The colon starts visible only when a real date, not Now, is preselected.
                    if (cD > 0) colon.setVisibility(View.VISIBLE);

                    ColorStateList listRes = a3.getColorStateListCompat(resource, nightMode ? AppResources.ColorRes.primary_white : AppResources.ColorRes.primary);

                    int sectionColor = a3.getThemeColorFor(resource, nightMode ? AppResources.ColorRes.red_light : AppResources.ColorRes.weekend_dark);

                    int color = listRes.getDefaultColor();

                    // in day mode the weekend color takes the alpha of the primary color
                    ColorStateList listTint = ColorStateList.valueOf(!nightMode ? sectionColor | color & ~0xffffff : sectionColor);

                    ColumnWidthAdapter date1Adapter = new ColumnWidthAdapter(layoutInflater, days, dow, listRes, listTint, true);

                    date1.setVisibleItems(7);
                    date1.setViewAdapter(date1Adapter);
                    date1.e(cD, false, false);

                    final HourAdapter hourAdapter = new HourAdapter(layoutInflater, cD, daysCount, sh, true);

                    hour1.setVisibleItems(7);
                    hour1.setViewAdapter(hourAdapter);
                    hour1.e(cH, false, false);

                    final TimeWheelAdapter minuteAdapter = new TimeWheelAdapter(layoutInflater, cD, cH - 1, daysCount, sm, true);

                    minute1.setVisibleItems(7);
                    minute1.setViewAdapter(minuteAdapter);
                    minute1.e(cM, false, false);

                    // Each wheel gets a listener that holds the other two wheels, the colon, both
                    // adapters and daysCount, and the hour and date listeners also get sh and sm,
                    // so a change on one wheel can reach the others.
                    final WheelScrollListener minuteScroller = new WheelScrollListener(date1, hour1, colon, hourAdapter, minuteAdapter, daysCount);

                    minute1.e.add(minuteScroller);

                    minute1.setOnOverscrollListener(minuteScroller);

                    LinkedWheelsListener hourScroller = new LinkedWheelsListener(date1, minute1, colon, hourAdapter, minuteAdapter, daysCount, sh, sm);

                    hour1.e.add(hourScroller);

                    hour1.setOnOverscrollListener(hourScroller);

                    WheelChangeListener last = new WheelChangeListener(hour1, minute1, colon, hourAdapter, minuteAdapter, daysCount, sh, sm);

                    date1.e.add(last);

                    TypefaceUtils.setBold(colon);

                    date1.a();
                    hour1.a();
                    minute1.a();

                    // setup window shadows

                    if (nightMode) {
                        date1.f(AppResources.Drawables.wheel_shadow_top_night, AppResources.Drawables.wheel_shadow_bottom_night);
                        hour1.f(AppResources.Drawables.wheel_shadow_top_night, AppResources.Drawables.wheel_shadow_bottom_night);
                        minute1.f(AppResources.Drawables.wheel_shadow_top_night, AppResources.Drawables.wheel_shadow_bottom_night);
                    } else {
                        date1.f(AppResources.Drawables.wheel_shadow_top, AppResources.Drawables.wheel_shadow_bottom);
                        hour1.f(AppResources.Drawables.wheel_shadow_top, AppResources.Drawables.wheel_shadow_bottom);
                        minute1.f(AppResources.Drawables.wheel_shadow_top, AppResources.Drawables.wheel_shadow_bottom);
                    }

                    alertParams.q = view;

                    // The OK listener receives the start time and the three wheels, so the chosen
                    // time can be read from their positions when the button is pressed.
                    final DateTimeDialogListener l_preset_time = new DateTimeDialogListener(a3, startTimeMillis, date1, hour1, minute1, 0);

                    dialog.l(StringResources.OK, l_preset_time);

                    dialog.g(StringResources.Cancel, new DialogClickListener(a3, 24));

                    // Now is offered only when a specific date was preselected.
                    if (cD > 0) dialog.i(StringResources.Now, new DialogClickListener(a3, 25));

                    alertParams.l = true;

                    XAlertDialog dlg = dialog.p();

                    // Kept as currentDialog so that a later dismissCurrentDialog can close it.
                    a3.currentDialog = dlg;
                    dlg.setCanceledOnTouchOutside(false);

                    DialogHelper.show(dlg);

                    a3.onDialogShown();
                } catch (Throwable th) {
                    // Any failure while building or showing the dialog ends in a try-again message
                    // instead of propagating.
                    CharMapper.launchIntTask(a3, StringResources.ErrorTryAgain, false);
                }

                MainActivity.showHints = true;
                break;

            default:

                SoftInputHider a2 = (SoftInputHider) this.host;

                // The clone sends a copy to AddPricesActivity, so edits there do not touch the
                // source order until a result comes back with request code 3.
                RouteRequest o2 = source.getPriceList().clone();

                MainActivity a5 = (MainActivity) a2;

                Intent add_prices = new Intent(a5, AddPricesActivity.class);
                // get copy
                add_prices.putExtra("order", o2);
                a5.startActivityForResultSafely(3, add_prices);

        }
    }

}
