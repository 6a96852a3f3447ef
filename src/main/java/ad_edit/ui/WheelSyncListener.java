/*
 * Keeps an hour wheel and a minute wheel in step with a wheel whose old and new item indexes reach
 * onScrollChanged. Work happens only when that index crosses into or out of the first item (0 or
 * below) or the last bound (itemACount or above); moves inside that range leave both wheels as
 * they are. On each crossing the hour adapter is updated for the new index, wheel indexes are
 * shifted by 3 or clamped, and the minute adapter is reconfigured when the hour lands at an edge.
 * AdEditConstants.scrolling stops re-entry while this listener changes the wheels.
 */
package ad_edit.ui;

import app.ui.HourAdapter;
import app.ui.TimeWheelAdapter;
import app.wheel.WheelChangeListener;

import kankan.wheel.widget.WheelView;

public final class WheelSyncListener implements WheelChangeListener {
    public final WheelView hourWheel;
    public final WheelView minuteWheel;
    public final HourAdapter hourAdapter;
    public final TimeWheelAdapter minuteAdapter;
    public final int itemACount;

    /**
     * itemCount is the index from which the scrolled wheel counts as being on its last bound.
     */
    public WheelSyncListener(WheelView hourWheel, WheelView minuteWheel, HourAdapter hourAdapter, TimeWheelAdapter minuteAdapter, int itemCount) {
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.hourAdapter = hourAdapter;
        this.minuteAdapter = minuteAdapter;
        this.itemACount = itemCount;
    }

    /**
     * Nothing happens at scroll start; all syncing is done in onScrollChanged.
     */
    public final void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public final void onScrollChanged(WheelView wheel, int oldItemA, int newItemA) {
        // Set to false by this listener around its own wheel changes, so callbacks raised by them
        // return here at once.
        if (!AdEditConstants.scrolling) {
            return;
        }
        final var minuteWheel = this.minuteWheel;
        final var hourAdapter = this.hourAdapter;
        final var hourWheel = this.hourWheel;
        final var minuteAdapter = this.minuteAdapter;
        // Entering the first item from elsewhere: the hour index drops by 3 and is clamped at 0,
        // e.g. oldHour 5 gives 2 and oldHour 2 gives 0.
        if (newItemA <= 0) {
            if (oldItemA > 0) {
                AdEditConstants.scrolling = false;
                final var oldHour = hourWheel.getCurrentItem();
                hourAdapter.updateAndNotify(0);
                final var newHour = Math.max(0, oldHour - 3);
                // When the hour reaches 0 the minute adapter is reset with (0, 0) and the minute
                // index also drops by 3: oldMinute 7 gives 4, and 3 or less takes the g and e(0)
                // path.
                if (newHour <= 0) {
                    hourWheel.g();
                    hourWheel.e(0, false, false);
                    final var oldMinute = minuteWheel.getCurrentItem();
                    final var newMinute = oldMinute - 3;
                    minuteAdapter.reconfigure(0, 0);
                    if (newMinute <= 0) {
                        minuteWheel.g();
                        minuteWheel.e(0, false, false);
                    } else {
                        minuteWheel.e(newMinute, false, true);
                    }
                } else {
                    hourWheel.e(newHour, false, true);
                }
                // Turned back on only after every wheel change in this branch has been made.
                AdEditConstants.scrolling = true;
            }
        } else {
            final var itemABound = this.itemACount;
            // Entering the last bound, e.g. itemACount 10 with oldItemA 9 and newItemA 10.
            if (newItemA >= itemABound) {
                if (oldItemA < itemABound) {
                    AdEditConstants.scrolling = false;
                    final var oldHour = hourWheel.getCurrentItem();
                    var oldMinute = minuteWheel.getCurrentItem();
                    hourAdapter.updateAndNotify(newItemA);
                    final int hourAdjust;
                    // From a middle item the offset is 3; straight from the first item there is
                    // none, though a nonzero hour still takes 3 off the minute.
                    if (oldItemA > 0) {
                        hourAdjust = 3;
                    } else {
                        if (oldHour > 0) oldMinute -= 3;
                        hourAdjust = 0;
                    }
                    final var hourOffset = oldHour - hourAdjust;
                    final var minuteOffset = oldMinute - hourAdjust;
                    // Example from a middle item: oldHour 27 gives an offset of 24, at least 23,
                    // so the hour wheel gets g, the minute adapter is reconfigured for hour 23,
                    // and a minute offset of 11 or more gives the minute wheel g as well.
                    if (hourOffset >= 23) {
                        hourWheel.g();
                        if (oldItemA <= 0) {
                            hourWheel.e(26, false, false);
                        }
                        minuteAdapter.reconfigure(newItemA, 23);
                        if (minuteOffset >= 11) minuteWheel.g();
                    } else if (oldItemA <= 0) {
                        hourWheel.e(hourOffset + 3, false, true);
                        if (hourOffset <= 0) {
                            minuteAdapter.reconfigure(newItemA, hourOffset);
                            minuteWheel.e(minuteOffset + 3, false, true);
                        }
                    }
                    AdEditConstants.scrolling = true;
                }
            } else if (oldItemA <= 0) {
                AdEditConstants.scrolling = false;
                final var oldHour = hourWheel.getCurrentItem();
                hourAdapter.updateAndNotify(newItemA);
                hourWheel.e(oldHour + 3, false, true);
                if (oldHour <= 0) {
                    final var oldMinute = minuteWheel.getCurrentItem();
                    minuteAdapter.reconfigure(newItemA, 0);
                    minuteWheel.e(oldMinute + 3, false, true);
                }
                AdEditConstants.scrolling = true;
            } else if (oldItemA >= itemABound) {
                hourAdapter.updateAndNotify(newItemA);
                if (hourWheel.getCurrentItem() >= 26) {
                    minuteAdapter.reconfigure(newItemA, 23);
                }
            }
        }
    }
}
