/*
 * Runs a click action at most once per debounce window. Clicks that come while a launched job is
 * still active are dropped. A click that arrives before the window has ended starts a
 * VisibilityPoller coroutine with the time still left and does not run the action itself. Times
 * are kept as kotlin Duration values encoded in longs and are combined through TimeUnitUtil.
 */
package app.ui5;

import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import ad_edit.ui.ClickAction;
import app.market.ArrayUtils;
import kotlin.jvm.functions.Function0;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import time.TimeUnitUtil;

public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Set only when a click arrives too early; while this job is active every later click is
     * ignored.
     */
    public Job job;
    public final CoroutineScope scope;
    public final long debounceMs;
    public final Function0 action;
    /**
     * Encoded Duration of the end of the current window; 0 lets the first click through at once.
     */
    public long lastClick;

    public DebouncedClickListener(LifecycleCoroutineScopeImpl scope_, long debounceMs_, ClickAction action_) {
        this.scope = scope_;
        this.debounceMs = debounceMs_;
        this.action = action_;
        this.lastClick = 0L;
    }

    @Override
    public final void onClick(View view) {
        if (view == null) {
            return;
        }
        Job current = this.job;
        if (current != null && current.isActive()) return;

        long now = DurationKt.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS);
        long last = lastClick;
        // last minus now: the negated duration keeps its unit flag in the lowest bit
        long remaining = TimeUnitUtil.combine(last, (-(now >> 1) << 1) + ((int) now & 1));

        // A positive remaining time means lastClick is still ahead of now, so the action waits and
        // is not run.
        if (TimeUnitUtil.isPositive(remaining)) {
            VisibilityPoller poller = new VisibilityPoller(remaining, view, this, null);
            job = ArrayUtils.launch(scope, null, 0, poller, 3);
        } else {
            // The window is opened before the action runs, so a click made during the action is
            // already debounced.
            lastClick = TimeUnitUtil.combine(now, debounceMs);
            action.invoke();
        }
    }
}
