/*
 * Applies the day, hour and minute picked on three wheels to a base time when the dialog button is
 * clicked. Kind 0 updates the order form on a MainActivity: it writes the new time into the route
 * request and redraws the time field, or clears the time when the day wheel is at 0. Any other
 * kind sets the publish time field of an AdEditActivity. Both branches load the stored base time
 * into the shared DateFormatter calendar first and step minutes in units of five.
 */
package app.ui;

import activities.BaseActivity;
import activities.MainActivity;
import activities.ad_edit.AdEditActivity;

import android.content.DialogInterface;
import android.view.View;

import app.model.RouteRequest;
import app.ui2.DateFormatter;
import app.ui5.TimedState;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import util.MediumCondensedTextView;

public final class DateTimeDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final long timeMillis;
    public final WheelView dayWheel;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;

    public DateTimeDialogListener(BaseActivity baseActivity, long j, WheelView wheelView, WheelView wheelView2, WheelView wheelView3, int i) {
        this.kind = i;
        this.activity = baseActivity;
        this.timeMillis = j;
        this.dayWheel = wheelView;
        this.hourWheel = wheelView2;
        this.minuteWheel = wheelView3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        WheelView minuteWheel = this.minuteWheel;
        WheelView hourWheel = this.hourWheel;
        WheelView dayWheel = this.dayWheel;
        long timeMillis = this.timeMillis;
        BaseActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // Does nothing when the activity has no order form.
                    AddressSearchController form = ((MainActivity) activity).orderForm;
                    if (form != null) {
                        RouteRequest request = form.getRequest();
                        // The price was for the old time: updateButtons below asks for a new one.
                        request.pricing = null;
                        Calendar calendar = DateFormatter.calendar;
                        calendar.setTimeInMillis(timeMillis);
                        // Applies the selected day, hour and five-minute step to the base time.
                        int day = dayWheel.getCurrentItem();
                        // Day item 0 means no time is chosen, and the request time is reset to 0
                        // below.
                        if (day > 0) {
                            // Day 1 subtracts 1 from the hour item and later days subtract 3; the
                            // minute item loses 1 only on day 1 with hour 0, and 3 otherwise.
                            int hour = hourWheel.getCurrentItem() - (day <= 1 ? 1 : 3);
                            int minute = minuteWheel.getCurrentItem() - (day <= 1 && hour == 0 ? 1 : 3);
                            // Later days set an absolute time: day item 3, hour item 11 and minute
                            // item 9 give the base plus 2 days at 08:30.
                            if (day > 1) {
                                calendar.add(Calendar.DAY_OF_MONTH, day - 1);
                                calendar.set(Calendar.HOUR_OF_DAY, hour);
                                calendar.set(Calendar.MINUTE, minute * 5);
                            } else if (hour > 0) {
                                calendar.add(Calendar.HOUR_OF_DAY, hour);
                                calendar.set(Calendar.MINUTE, minute * 5);
                            } else if (minute > 0) {
                                calendar.add(Calendar.MINUTE, minute * 5);
                            }
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            // The rounded time is stored on the request before it is drawn.
                            long time = request.time = calendar.getTimeInMillis();
                            MediumCondensedTextView timeView = form.timeView;
                            Object tag = timeView.getTag();
                            boolean labelVisible = form.timeLabel.getVisibility() == View.VISIBLE;
                            // A tag that is not a TimedState is passed as null.
                            TimedState state = tag instanceof TimedState ? (TimedState) tag : null;
                            form.showTime(timeView, time, ((Number) form.highlightColor.getValue()).intValue(),
                                    labelVisible, state);
                            // Both branches refresh the buttons with the same arguments after the
                            // time changes.
                            form.updateButtons(0, 1);
                        } else {
                            form.getRequest().time = 0L;
                            form.clearTime();
                            form.updateButtons(0, 1);
                        }
                    }
                    return;
                }
            // Here every wheel value is added to the base rather than set.
            default:
                {
                    AdEditActivity adActivity = (AdEditActivity) activity;
                    int requestCounter = AdEditActivity.requestCounter;
                    Calendar calendar = DateFormatter.calendar;
                    calendar.setTimeInMillis(timeMillis);
                    int day = dayWheel.getCurrentItem();
                    int hour = hourWheel.getCurrentItem();
                    int minute = minuteWheel.getCurrentItem();
                    // A positive day item adds days and shifts the hour and minute items down by
                    // 3; with day 0, only a positive hour shifts the minute item.
                    if (day > 0) {
                        calendar.add(Calendar.DAY_OF_YEAR, day);
                        hour -= 3;
                        minute -= 3;
                    } else if (hour > 0) {
                        minute -= 3;
                    }
                    if (hour > 0) {
                        calendar.add(Calendar.HOUR_OF_DAY, hour);
                    }
                    // Example: day 0, hour 0 and minute item 2 add 10 minutes; day item 2, hour
                    // item 5 and minute item 4 add 2 days, 2 hours and 5 minutes.
                    if (minute > 0) {
                        calendar.add(Calendar.MINUTE, minute * 5);
                    }
                    calendar.set(Calendar.SECOND, 2);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long publishTime = calendar.getTimeInMillis();
                    // The field gets the new time and its formatted text before the activity state
                    // is refreshed.
                    adActivity.getTimeField().setValue(publishTime, true, DateFormatter.format(adActivity, publishTime));
                    adActivity.refreshState();
                    return;
                }
        }
    }
}
