/*
 * Couples two wheel pickers so that moving one keeps the other wheel and a shared label in step.
 * onScrollChanged reacts to each change: it moves the wheels, resizes their adapters through
 * updateAndNotify and reconfigure, and may leave a pending value in scrollState.
 * onScrollingFinished applies that value once the scroll settles, and isScrolling reports whether
 * one is pending. Every programmatic move is wrapped by clearing and then restoring
 * MainActivity.showHints, which onScrollChanged checks first, so the callbacks those moves trigger
 * return at once.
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

public final class LinkedWheelsListener implements WheelScrollCallback, WheelChangeListener {
    public final WheelView firstWheel;
    public final WheelView secondWheel;
    public final TextView label;
    public final HourAdapter dataSet;
    public final TimeWheelAdapter adapter;
    public final int boundaryIndex;
    public final int sdkLevel;
    public final int offset;
    /**
     * Pending value for the settled wheel. 0 means nothing is pending, so a target of 0 can't be
     * queued this way.
     */
    public int scrollState;

    public LinkedWheelsListener(final WheelView firstWheel, final WheelView secondWheel, final TextView label, final HourAdapter dataSet, final TimeWheelAdapter adapter, final int boundaryIndex, final int sdkLevel, final int offset) {
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.label = label;
        this.dataSet = dataSet;
        this.adapter = adapter;
        this.boundaryIndex = boundaryIndex;
        this.sdkLevel = sdkLevel;
        this.offset = offset;
    }

    @Override
    public final void onScrollingFinished(final WheelView wheel) {
        // scrollState is zeroed before e runs, so isScrolling already reports false during that
        // call and the value is applied only once.
        final int scroll = scrollState;
        if (scroll != 0) {
            scrollState = 0;
            MainActivity.showHints = false;
            wheel.e(scroll, false, true);
            MainActivity.showHints = true;
        }
    }

    @Override
    public final boolean isScrolling() {
        return scrollState != 0;
    }

    @Override
    public final void onScrollChanged(final WheelView wheel, final int lastScrolledY, final int task) {
        // The flag is cleared while the wheels are moved programmatically to suppress re-entry
        if (MainActivity.showHints) {
            final WheelView firstWheel = this.firstWheel;
            final int currentItem = firstWheel.getCurrentItem();
            final View label = this.label;
            final HourAdapter dataSet = this.dataSet;
            final WheelView secondWheel = this.secondWheel;
            final TimeWheelAdapter adapter = this.adapter;
            final int offset = this.offset;
            final int boundaryIndex = this.boundaryIndex;
            final int sdkLevel = this.sdkLevel;
            // First wheel at position 0: act only when the value rises from 0 or below to above 0,
            // and ignore every other change here.
            if (currentItem <= 0) {
                if (lastScrolledY > 0 || task <= 0) {
                    return;
                }
                MainActivity.showHints = false;
                // With itemCount 28 the threshold is 24. A task of 24 or more with wheel.c set
                // queues 24. A task above 24 without it jumps the first wheel to 2, moves the
                // second wheel to offset + 3 and queues 3. Anything smaller moves both wheels to
                // 1.
                final int threshold = dataSet.itemCount - 4;
                // Visibility 0 (View.VISIBLE) shows the label again; the move back to item 0 below
                // hides it with 4 (View.INVISIBLE).
                label.setVisibility(0);
                firstWheel.g();
                secondWheel.g();
                if (task >= threshold && wheel.c) {
                    firstWheel.e(1, false, false);
                    secondWheel.e(1, false, false);
                    wheel.g();
                    scrollState = threshold;
                } else if (task > threshold) {
                    firstWheel.e(2, false, false);
                    dataSet.updateAndNotify(2);
                    adapter.reconfigure(2, 0);
                    secondWheel.e(offset + 3, false, true);
                    scrollState = 3;
                } else {
                    firstWheel.e(1, false, false);
                    secondWheel.e(1, false, false);
                }
                MainActivity.showHints = true;
                return;
            }
            // Position 1 counts as near the start and uses an edge of 1; positions 2 and beyond
            // use an edge of 3.
            final boolean nearStart = currentItem <= 1;
            final int edge = nearStart ? 1 : 3;
            if (task <= edge) {
                // A move from above the edge while wheel.c is set skips this block and is handled
                // after it by queueing the edge value.
                if (lastScrolledY <= edge || !wheel.c) {
                    // Only a decrease is acted on; an equal or rising value returns without any
                    // change.
                    if (lastScrolledY <= task) {
                        return;
                    }
                    if (nearStart) {
                        MainActivity.showHints = false;
                        // Near the start, reaching 0 resets both wheels and both adapters to their
                        // first state and hides the label. Reaching exactly 1 instead reconfigures
                        // the second adapter for position 1 and pulls the second wheel back by 2 +
                        // offset, never below 1.
                        if (task < edge) {
                            firstWheel.g();
                            firstWheel.e(0, false, false);
                            dataSet.updateAndNotify(0);
                            adapter.reconfigure(0, -1);
                            secondWheel.g();
                            secondWheel.e(0, false, false);
                            label.setVisibility(4);
                        } else {
                            final int secondPos = secondWheel.getCurrentItem();
                            adapter.reconfigure(1, 0);
                            secondWheel.g();
                            secondWheel.e(Math.max(1, secondPos - 2 - offset), false, false);
                        }
                        MainActivity.showHints = true;
                    } else if (task < edge) {
                        MainActivity.showHints = false;
                        // Further in, a value below 3 steps the first wheel back by one. For
                        // example, from 5 it goes to 4, which skips the prev <= 1 branch and
                        // queues 26.
                        final int prev = currentItem - 1;
                        firstWheel.g();
                        firstWheel.e(prev, false, false);
                        // Landing on 1 or 0 resizes the data set for position 1 and queues
                        // itemCount - 4. When sdkLevel is 23 or more, the second wheel is also
                        // moved, clamped between 1 and adapter.itemCount - 4.
                        if (prev <= 1) {
                            dataSet.updateAndNotify(1);
                            if (sdkLevel >= 23) {
                                final int pos = secondWheel.getCurrentItem() - 3;
                                adapter.reconfigure(1, 0);
                                secondWheel.g();
                                secondWheel.e(Math.min(adapter.itemCount - 4, Math.max(1, pos - offset + 1)), false, false);
                            }
                            scrollState = dataSet.itemCount - 4;
                        } else {
                            // The data set is updated only when the old position was at or past
                            // boundaryIndex.
                            if (currentItem >= boundaryIndex) {
                                dataSet.updateAndNotify(prev);
                            }
                            scrollState = 26;
                        }
                        MainActivity.showHints = true;
                        return;
                    }
                    return;
                }
                // Reached from above the edge with wheel.c set. Near the start, the second adapter
                // is rebuilt for the current position before the edge value is queued.
                if (nearStart) {
                    MainActivity.showHints = false;
                    final int target = secondWheel.getCurrentItem() - 3;
                    adapter.reconfigure(currentItem, 0);
                    secondWheel.g();
                    secondWheel.setCurrentItem(Math.max(1, target - offset + 1));
                    MainActivity.showHints = true;
                }
                wheel.g();
                scrollState = edge;
                return;
            }
            // Above the edge, positions at or past boundaryIndex stop at itemCount - 1 and the
            // others at itemCount - 4; with itemCount 28 that is 27 or 24.
            final boolean nearEnd = currentItem >= boundaryIndex;
            final int count = dataSet.itemCount;
            final int stop = nearEnd ? count - 1 : count - 4;
            if (task >= stop && lastScrolledY < task) {
                if (nearEnd) {
                    MainActivity.showHints = false;
                    final int secondPos = secondWheel.getCurrentItem();
                    adapter.reconfigure(boundaryIndex, stop - 3);
                    final int minuteCount = adapter.itemCount;
                    // After reconfigure the second wheel may point past the new item count, so it
                    // is pulled back to the last item; for example, item 30 with 25 items becomes
                    // 24.
                    if (secondPos >= minuteCount) {
                        secondWheel.g();
                        secondWheel.e(minuteCount - 1, false, false);
                    } else if (secondPos == minuteCount - 1) {
                        secondWheel.g();
                    }
                    wheel.g();
                    scrollState = stop;
                    MainActivity.showHints = true;
                    return;
                }
                // A rise from below the stop value while wheel.c is set only queues the stop value
                // for the settle.
                if (lastScrolledY < stop && wheel.c) {
                    wheel.g();
                    scrollState = stop;
                    return;
                }
                // Passing beyond the stop advances the first wheel by one and queues 3; for
                // example, position 4 moves to 5.
                if (task > stop) {
                    MainActivity.showHints = false;
                    final int next = currentItem + 1;
                    firstWheel.g();
                    firstWheel.e(next, false, false);
                    // The data set is resized only near the start or when the new position reaches
                    // boundaryIndex. The second adapter is then reconfigured only when sdkLevel is
                    // 0, or near the start when stop is at most 1.
                    if (nearStart || next >= boundaryIndex) {
                        dataSet.updateAndNotify(next);
                        if (nearStart) {
                            if (stop <= 1) {
                                final int secondPos = secondWheel.getCurrentItem();
                                adapter.reconfigure(next, 0);
                                secondWheel.setCurrentItem(Math.min(adapter.itemCount - 4, secondPos + 2 + offset));
                            }
                        } else if (sdkLevel == 0) {
                            adapter.reconfigure(next, 0);
                        }
                    }
                    scrollState = 3;
                    MainActivity.showHints = true;
                    return;
                }
            }
            // Other changes near the start that come from at or below the edge shift the second
            // adapter by task - edge and move the second wheel forward by offset + 2.
            if (nearStart && lastScrolledY <= edge) {
                MainActivity.showHints = false;
                final int nextPos = secondWheel.getCurrentItem() - 1;
                adapter.reconfigure(currentItem, task - edge);
                secondWheel.g();
                secondWheel.e(nextPos + offset + 3, false, false);
                MainActivity.showHints = true;
                return;
            }
            // Near the end, a fall from the stop value or above to below it reconfigures the
            // second adapter without moving either wheel.
            if (nearEnd && task < stop && lastScrolledY >= stop) {
                MainActivity.showHints = false;
                adapter.reconfigure(currentItem, task - edge);
                MainActivity.showHints = true;
            }
        }
    }
}
