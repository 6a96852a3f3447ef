/*
 * Wraps a click action so that it runs at most once per interval. Each click's wall-clock time is
 * checked against a last-click time held in snapshot state and shared with the composition that
 * built it.
 */
package app.ui6;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;

import java.util.Date;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DebouncedClick extends Lambda implements Function0 {
    public final long intervalMillis;
    public final Function0 action;
    public final MutableLongState lastClickTime;

    public DebouncedClick(long j, Function0 function0, MutableLongState mutableLongState) {
        super(0);
        this.intervalMillis = j;
        this.action = function0;
        this.lastClickTime = mutableLongState;
    }

    @Override
    public final Object invoke() {
        long j = this.intervalMillis;
        Function0 function0 = this.action;
        // An interval of zero or less turns debouncing off, and every click runs the action.
        if (j > 0) {
            long time = new Date().getTime();
            SnapshotMutableLongStateImpl snapshotState = (SnapshotMutableLongStateImpl) this.lastClickTime;
            // The test is strictly greater. With a 200 ms interval and a stored time of 1000, a
            // click at 1150 is dropped, and one at 1201 runs and stores 1201. The state starts at
            // 0, so the first click passes. The cast requires the snapshot implementation that
            // DebouncedClickable creates.
            if (time - snapshotState.getLongValue() > j) {
                snapshotState.setLongValue(time);
                function0.invoke();
            }
        } else {
            function0.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
