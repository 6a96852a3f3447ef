/*
 * Keeps an hour wheel and a minute wheel in step with a third wheel whose value changes,
 * rebuilding their adapters when that value crosses 0, 1 or minValue. The static
 * MainActivity.showHints also works as a guard: the method does nothing while it is false. Most
 * branches clear it around their own wheel changes, so a nested call during them returns at once,
 * and set it again afterwards.
 */
package app.ui5;

import app.ui.HourAdapter;
import app.ui.TimeWheelAdapter;

import activities.MainActivity;

import android.widget.TextView;

import kankan.wheel.widget.WheelView;

public final class WheelChangeListener implements app.wheel.WheelChangeListener {
    public final int offsetA;
    public final HourAdapter controller;
    public final TextView label;
    public final int offsetB;
    public final TimeWheelAdapter adapter;
    public final int minValue;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;

    public WheelChangeListener(WheelView hourWheel, WheelView minuteWheel, TextView label, HourAdapter controller, TimeWheelAdapter adapter, int minValue, int offsetA, int offsetB) {
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.label = label;
        this.controller = controller;
        this.adapter = adapter;
        this.minValue = minValue;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
    }

    public final void a(WheelView wheelView) {
    }

    /** The wheel's current item changed: the hour and minute wheels follow it. */
    @Override
    public void onScrollChanged(WheelView wheel, int oldValue, int newValue) {
        c(wheel, oldValue, newValue);
    }

    public final void c(WheelView wheelView, int oldValue, int newValue) {
        if (MainActivity.showHints) {
            TextView textView = label;
            WheelView minutes = minuteWheel;
            WheelView hours = hourWheel;
            TimeWheelAdapter timeAdapter = adapter;
            HourAdapter hourAdapter = controller;
            if (newValue > 0) {
                int minuteOffset = offsetB;
                int hourOffset = offsetA;
                // Leaving zero: the adapters are rebuilt for newValue, and the wheels jump to item
                // 1 for newValue 1, or to offset + 3 above that. For example, offsetA 2 gives hour
                // item 5.
                if (oldValue <= 0) {
                    MainActivity.showHints = false;
                    hourAdapter.updateAndNotify(newValue);
                    timeAdapter.reconfigure(newValue, 0);
                    int hourItem;
                    int minuteItem;
                    if (newValue > 1) {
                        hourItem = hourOffset + 3;
                        minuteItem = minuteOffset + 3;
                    } else {
                        minuteItem = 1;
                        hourItem = 1;
                    }
                    hours.g();
                    minutes.g();
                    hours.e(hourItem, false, false);
                    minutes.e(minuteItem, false, false);
                    textView.setVisibility(0);
                    MainActivity.showHints = true;
                } else if (newValue == 1) {
                    if (oldValue > 1) {
                        // Dropping from above 1 to exactly 1: the hour item is shifted down by 3 +
                        // offsetA - 1 and clamped to 1..24. For example, item 10 with offsetA 2
                        // gives 10 - 3 - 2 + 1 = 6.
                        int hourItem = Math.max(1, Math.min(24, hours.getCurrentItem() - 3 - hourOffset + 1));
                        MainActivity.showHints = false;
                        hourAdapter.updateAndNotify(1);
                        hours.g();
                        hours.e(hourItem, false, false);
                        // The minute wheel is rebuilt only when the hour item lands on 1, using
                        // the same shift with a floor of 1.
                        if (hourItem <= 1) {
                            int minuteIndex = minutes.getCurrentItem() - 3;
                            timeAdapter.reconfigure(1, 0);
                            minutes.g();
                            minutes.e(Math.max(1, minuteIndex - minuteOffset + 1), false, false);
                        }
                        MainActivity.showHints = true;
                        if (wheelView.c) {
                            wheelView.g();
                        }
                    }
                } else if (newValue >= minValue) {
                    // Any change to a value at or above minValue, unless it comes from exactly
                    // minValue, rebuilds both adapters. The time adapter gets the hour item minus
                    // 3.
                    if (oldValue != minValue) {
                        MainActivity.showHints = false;
                        hourAdapter.updateAndNotify(newValue);
                        timeAdapter.reconfigure(newValue, hours.getCurrentItem() - 3);
                        wheelView.g();
                        MainActivity.showHints = true;
                    }
                } else if (oldValue <= 1) {
                    // Rising from exactly 1 to a value below minValue reverses the shift. For
                    // example, item 6 with offsetA 2 gives index (6 - 1) + 2 = 7, which is clamped
                    // to 0..23 and shown as item 10.
                    int currentItem = hours.getCurrentItem();
                    MainActivity.showHints = false;
                    int hourIndex = (currentItem - 1) + hourOffset;
                    // The minute index normally subtracts 3, but subtracts 1 - offsetB when the
                    // hour item is 1 or less. It is then clamped to 0..11 and shifted by 3.
                    int minuteIndex = minutes.getCurrentItem() - (currentItem <= 1 ? 1 - minuteOffset : 3);
                    hourAdapter.updateAndNotify(newValue);
                    hours.g();
                    hours.e(Math.min(23, Math.max(0, hourIndex)) + 3, false, false);
                    timeAdapter.reconfigure(newValue, hourIndex);
                    minutes.g();
                    minutes.e(Math.min(11, Math.max(0, minuteIndex)) + 3, false, false);
                    MainActivity.showHints = true;
                } else if (oldValue >= minValue) {
                    // Falling from minValue or above to a value between 2 and minValue - 1 updates
                    // only the hour adapter. The time adapter is capped at 23 when the hour item
                    // is 26 or more.
                    hourAdapter.updateAndNotify(newValue);
                    if (hours.getCurrentItem() >= 26) {
                        timeAdapter.reconfigure(newValue, 23);
                    }
                }
            } else if (oldValue > 0) {
                // Dropping to 0 or below from a positive value resets both wheels to item 0 and
                // makes the label INVISIBLE. If both values are 0 or below, nothing changes.
                MainActivity.showHints = false;
                hourAdapter.updateAndNotify(0);
                timeAdapter.reconfigure(0, 0);
                hours.g();
                minutes.g();
                hours.e(0, false, false);
                minutes.e(0, false, false);
                textView.setVisibility(4);
                MainActivity.showHints = true;
            }
        }
    }
}
