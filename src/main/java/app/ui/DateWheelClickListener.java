/*
 * Handles a dialog button press in one of three ways picked by mode. Mode 0 opens the share dialog
 * with the DrawableEntry array held in a Ref.ObjectRef. Mode 1 looks up an order by id and either
 * shows the tip dialog or schedules a refresh. Any other mode turns the wheel's selected offset
 * into a date and writes it to the ad editor.
 */
package app.ui;

import activities.BaseActivity;
import activities.ad_edit.AdEditActivity;

import android.content.DialogInterface;

import app.flow.DrawableEntry;
import app.model.Order;
import app.ui2.DateFormatter;

import kotlin.jvm.internal.Ref;

import java.io.Serializable;
import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public final class DateWheelClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity activity;
    public final long time;
    public final Object data;

    public DateWheelClickListener(BaseActivity activity, Serializable data, long time, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
        this.time = time;
    }

    /**
     * Fixes mode to 2, so onClick takes the default branch and casts the activity to
     * AdEditActivity and data to WheelView.
     */
    public DateWheelClickListener(AdEditActivity activity, long time, WheelView data) {
        this.mode = 2;
        this.activity = activity;
        this.time = time;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        long timeMillis = this.time;
        BaseActivity baseActivity = activity;
        Object data = this.data;

        switch (mode) {

            case 0:
                Ref.ObjectRef cardsHolder = (Ref.ObjectRef) data;
                baseActivity.showShareDialog((DrawableEntry[]) cardsHolder.element, null, timeMillis, 0L, false);
                return;

            case 1:
                PaymentBaseActivity paymentBaseActivity = (PaymentBaseActivity) baseActivity;
                String orderId = (String) data;
                int counter = PaymentBaseActivity.requestCounter;
                Order order = paymentBaseActivity.findOrder(orderId);
                // When no order matches the id, a refresh is scheduled instead of showing the
                // dialog.
                if (order == null) {
                    paymentBaseActivity.scheduleRefresh();
                } else {
                    paymentBaseActivity.showLeaveTipDialog(order, timeMillis);
                }
                return;

            default:
                AdEditActivity adEditActivity = (AdEditActivity) baseActivity;
                WheelView wheelView = (WheelView) data;
                int editCounter = AdEditActivity.requestCounter;
                // DateFormatter.calendar is a shared static instance, and setTimeInMillis
                // overwrites whatever it held before.
                Calendar calendar = DateFormatter.calendar;
                calendar.setTimeInMillis(timeMillis);
                int currentItem = wheelView.getCurrentItem();
                // Field 6 is Calendar.DAY_OF_YEAR, so item 3 moves the date three days ahead,
                // while item 0 keeps the start date.
                if (currentItem > 0) {
                    calendar.add(6, currentItem);
                }
                // Fields 13 and 14 are Calendar.SECOND and Calendar.MILLISECOND, so the stored
                // time always ends at second 1, millisecond 0.
                calendar.set(13, 1);
                calendar.set(14, 0);
                long timeInMillis = calendar.getTimeInMillis();
                adEditActivity.getEditor().setTime(timeInMillis, false, DateFormatter.formatFullDate(adEditActivity, timeInMillis));
                adEditActivity.scheduleRefresh();
                return;
        }
    }
}
