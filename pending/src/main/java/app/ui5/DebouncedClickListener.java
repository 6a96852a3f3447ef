package app.ui5;

import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.coroutines.CancellableTask;
import app.coroutines.LaunchedJob;
import app.coroutines.TaskScope;
import app.functions.Callback;
import app.time.DurationConstants;
import app.time.TimeUnitUtil;
import app.time.TimeUnits;
import app.ui.ClickAction;
import app.market.ArrayUtils;
import kotlin.time.DurationKt;

/**
 * Runs action at most once per debounceMs. A click that comes too early is deferred through a
 * launched job.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public LaunchedJob job;
    public final TaskScope scope;
    public final long debounceMs;
    public final Callback action;
    public long lastClick;

    public DebouncedClickListener(LifecycleCoroutineScopeImpl scope_, long debounceMs_, ClickAction action_) {
        this.scope = scope_;
        this.debounceMs = debounceMs_;
        this.action = action_;
        int initToken = TimeUnitUtil.initToken;
        // Zero makes the first click act at once, because the remaining time comes out negative.
        this.lastClick = 0L;
    }

    @Override
    public final void onClick(View view) {
        if (view == null) {
            return;
        }
        CancellableTask current = this.job;
        // While a deferred job is still active, further clicks are dropped.
        if (current != null && current.isActive()) return;

        long now = DurationKt.toDuration(SystemClock.elapsedRealtime(), TimeUnits.MILLISECONDS);
        long last = lastClick;
        int initToken = TimeUnitUtil.initToken;
        int constantsToken = DurationConstants.initToken;
        // last minus now: the negated duration keeps its unit flag in the lowest bit
        long remaining = TimeUnitUtil.plus(last, (-(now >> 1) << 1) + ((int) now & 1));

        // Inside the window, the remaining time goes to a VisibilityPoller job instead of running
        // action now.
        if (TimeUnitUtil.isPositive(remaining)) {
            VisibilityPoller poller = new VisibilityPoller(remaining, view, this, null);
            job = ArrayUtils.launch(scope, null, 0, poller, 3);
        } else {
            // An accepted click moves the next allowed time to now plus debounceMs, then runs
            // action.
            lastClick = TimeUnitUtil.plus(now, debounceMs);
            action.invoke();
        }
    }
}
