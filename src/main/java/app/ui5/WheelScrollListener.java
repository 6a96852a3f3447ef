/*
 * Links an hour wheel and a minute wheel so that scrolling past either end of the minutes moves to
 * the next or previous hour. Limits come from the adapters' item counts and from limit. A jump
 * that cannot be done in the middle of a scroll is stored in pendingScrollState and applied in
 * onScrollingFinished. The static MainActivity.showHints is cleared around programmatic moves, so
 * onScrollChanged ignores the change events those moves cause.
 */
package app.ui5;

import app.ui.HourAdapter;
import app.ui.TimeWheelAdapter;
import app.wheel.WheelChangeListener;
import app.wheel.WheelScrollCallback;

import activities.MainActivity;

import android.view.View;
import android.widget.TextView;

import kankan.wheel.widget.WheelView;

public final class WheelScrollListener implements WheelScrollCallback, WheelChangeListener {
    /**
     * 0 means nothing is pending; any other value is the position to apply once scrolling
     * finishes.
     */
    public int pendingScrollState;
    public final WheelView wheelHours;
    public final WheelView wheelMinutes;
    public final TextView label;
    public final HourAdapter hourAdapter;
    public final TimeWheelAdapter minuteAdapter;
    /**
     * Highest hour position; at or beyond it the minute bounds at the top end change.
     */
    public final int limit;

    public WheelScrollListener(WheelView wheelHours_, WheelView wheelMinutes_, TextView label_,
                               HourAdapter hourAdapter_, TimeWheelAdapter minuteAdapter_, int limit_) {
        this.wheelHours = wheelHours_;
        this.wheelMinutes = wheelMinutes_;
        this.label = label_;
        this.hourAdapter = hourAdapter_;
        this.minuteAdapter = minuteAdapter_;
        this.limit = limit_;
    }

    @Override
    public final void onScrollingFinished(WheelView wheel) {
        int pos_ = this.pendingScrollState;
        if (pos_ != 0) {
            // Cleared first, so the move below cannot apply the same target twice.
            this.pendingScrollState = 0;
            MainActivity.showHints = false;
            // showHints is off during this call, so onScrollChanged returns at once for the change
            // it causes.
            wheel.e(pos_, false, true);
            MainActivity.showHints = true;
        }
    }

    @Override
    public final boolean isScrolling() {
        return this.pendingScrollState != 0;
    }

    @Override
    public final void onScrollChanged(WheelView wheel, int oldValue, int newValue) {
        if (!MainActivity.showHints) return;

        int hourPos_ = wheelHours.getCurrentItem();
        int step_ = 3;
        int nextMinute_ = 0;

        // Hour position 0 reacts only to leaving minute 0 or less upward, such as going from 0 to
        // 1.
        if (hourPos_ <= 0) {
            if (oldValue > 0 || newValue <= 0) return;
            MainActivity.showHints = false;
            // Example: 64 minute items give a limit of 60.
            int minuteLimit_ = minuteAdapter.itemCount - 4;
            label.setVisibility(View.VISIBLE);
            wheelHours.g();
            wheelMinutes.g();
            // Reaching the limit while wheel.c is set sets both wheels to 1 at once and leaves the
            // limit pending for when scrolling finishes.
            if (newValue >= minuteLimit_ && wheel.c) {
                wheelHours.e(1, false, false);
                wheelMinutes.e(1, false, false);
                wheel.g();
                pendingScrollState = minuteLimit_;
            } else if (newValue > minuteLimit_) {
                // Hour data with at least 5 items lands on hour 2 and minute 3; smaller data lands
                // on hour 1 and minute 2.
                if (hourAdapter.itemCount >= 5) {
                    wheelHours.e(2, false, false);
                    hourAdapter.updateAndNotify(2);
                    wheelMinutes.e(3, false, false);
                    minuteAdapter.reconfigure(2, 0);
                } else {
                    wheelHours.e(1, false, false);
                    hourAdapter.updateAndNotify(1);
                    wheelMinutes.e(2, false, false);
                    minuteAdapter.reconfigure(1, 1);
                }
                pendingScrollState = 3;
            } else {
                wheelHours.e(1, false, false);
                wheelMinutes.e(1, false, false);
            }
            MainActivity.showHints = true;
        } else {
            int minutePos_ = wheelMinutes.getCurrentItem();
            boolean firstHour_ = hourPos_ <= 1;
            int anchor_;
            // The anchor is 1 only at the very start, hour 0 or 1 with minute 0 or 1; otherwise 3
            // minute positions stay in reserve at the low end.
            if (firstHour_ && minutePos_ <= 1) {
                anchor_ = 1;
            } else {
                anchor_ = 3;
            }

            int upperBound_ = limit;
            if (newValue <= anchor_) {
                // Below the anchor, only downward moves are handled.
                if (oldValue <= newValue) return;
                if (newValue == anchor_ && wheel.c) {
                    wheel.g();
                    pendingScrollState = anchor_;
                } else if (newValue < anchor_) {
                    MainActivity.showHints = false;
                    if (firstHour_) {
                        step_ = 1;
                    }
                    // Example: with step 3, minute 2 at hour 5 moves back to hour 4, and the
                    // minute wheel goes to the hour adapter's count minus 4.
                    if (minutePos_ <= step_) {
                        wheelHours.g();
                        wheelMinutes.g();
                        if (firstHour_) {
                            // In the first hour both wheels go back to position 0.
                            wheelHours.setCurrentItem(0);
                            wheelMinutes.setCurrentItem(0);
                        } else {
                            int newHour_ = hourPos_ - 1;
                            wheelHours.e(newHour_, false, false);
                            hourAdapter.updateAndNotify(newHour_);
                            int newMinute_ = hourAdapter.itemCount - 4;
                            wheelMinutes.e(newMinute_, false, false);
                            if (newHour_ <= 1 && newMinute_ <= 1) {
                                minuteAdapter.reconfigure(1, 0);
                            }
                            pendingScrollState = minuteAdapter.itemCount - 4;
                        }
                    } else {
                        int newMinute2_ = minutePos_ - 1;
                        wheelMinutes.g();
                        wheelMinutes.e(newMinute2_, false, false);
                        // The minute data is rebuilt only near the start of the first hour, or at
                        // the last hour once the minute reaches the end of the hour data.
                        if ((firstHour_ && newMinute2_ <= step_)
                                || (hourPos_ >= upperBound_ && minutePos_ >= hourAdapter.itemCount - 1)) {
                            minuteAdapter.reconfigure(hourPos_, newMinute2_ - step_);
                        }
                        pendingScrollState = minuteAdapter.itemCount - 4;
                    }
                    MainActivity.showHints = true;
                }
            } else {
                int maxValue_ = minuteAdapter.itemCount;
                // Four positions at the top end are kept in reserve unless the hour is at limit
                // and the minute is 26 or more.
                if (hourPos_ < upperBound_ || minutePos_ < 26) {
                    maxValue_ -= 4;
                }
                // Example: 64 items give a maximum of 60, so only a move upward ending at 60 or
                // beyond is handled.
                if (newValue < maxValue_ || oldValue >= newValue) return;
                if (oldValue < maxValue_ && wheel.c) {
                    wheel.g();
                    pendingScrollState = maxValue_;
                } else if (newValue > maxValue_) {
                    MainActivity.showHints = false;
                    wheelMinutes.g();
                    int newHour2_;
                    // The hour advances only if it is below limit and the minute is within 4 of
                    // the end of the hour data; otherwise the minute just moves up by one.
                    if (hourPos_ < upperBound_ && minutePos_ >= hourAdapter.itemCount - 4) {
                        newHour2_ = hourPos_ + 1;
                        wheelHours.g();
                        wheelHours.e(newHour2_, false, false);
                        hourAdapter.updateAndNotify(newHour2_);
                        wheelMinutes.e(3, false, false);
                    } else {
                        wheelMinutes.e(minutePos_ + 1, false, false);
                        newHour2_ = hourPos_;
                        // Stays 0 when the hour advanced, so reconfigure then gets minute 0 for
                        // the new hour.
                        nextMinute_ = minutePos_;
                    }
                    if ((hourPos_ <= 1 && minutePos_ <= 1)
                            || (newHour2_ >= upperBound_ && nextMinute_ >= 25)) {
                        minuteAdapter.reconfigure(newHour2_, nextMinute_);
                    }
                    // After a forward step the minute wheel targets position 3 once scrolling
                    // finishes.
                    pendingScrollState = 3;
                    MainActivity.showHints = true;
                }
            }
        }
    }

}
