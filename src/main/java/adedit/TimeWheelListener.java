package adedit;

import ad_edit.ui.AdEditConstants;
import app.ui.HourAdapter;
import app.ui.TimeWheelAdapter;
import app.wheel.WheelChangeListener;
import app.wheel.WheelScrollCallback;
import kankan.wheel.widget.WheelView;

/**
 * The ad editor's time wheels. Kind 0 listens to the hour wheel, with otherWheel the minute wheel:
 * on the first and the last day of the date wheel only part of a day can be picked, so each hour
 * change builds the minute list again for the day and hour shown, the way AdEditActivity builds it
 * first. Kind 1 listens to the minute wheel, whose moves change no other wheel.
 */
public final class TimeWheelListener implements WheelChangeListener, WheelScrollCallback {
    public final WheelView dateWheel;
    public final WheelView otherWheel;
    public final HourAdapter hourAdapter;
    public final TimeWheelAdapter minuteAdapter;
    public final int dateCount;
    public final int kind;

    public TimeWheelListener(WheelView dateWheel, WheelView otherWheel, HourAdapter hourAdapter, TimeWheelAdapter minuteAdapter, int dateCount, int kind) {
        this.dateWheel = dateWheel;
        this.otherWheel = otherWheel;
        this.hourAdapter = hourAdapter;
        this.minuteAdapter = minuteAdapter;
        this.dateCount = dateCount;
        this.kind = kind;
    }

    @Override
    public final void onScrollChanged(WheelView wheel, int oldValue, int newValue) {
        // Moves made by the listeners themselves run with scrolling false.
        if (kind != 0 || !AdEditConstants.scrolling) {
            return;
        }
        AdEditConstants.scrolling = false;
        int day = dateWheel.getCurrentItem();
        // After the first day the hour list starts with a placeholder, as in AdEditActivity.
        minuteAdapter.reconfigure(day, day > 0 ? newValue - 1 : newValue);
        otherWheel.a();
        AdEditConstants.scrolling = true;
    }

    @Override
    public final void onScrollingFinished(WheelView wheel) {
    }

    @Override
    public final boolean isScrolling() {
        return false;
    }
}
