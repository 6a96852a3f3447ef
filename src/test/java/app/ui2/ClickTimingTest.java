/*
 * Checks DelayedClickListener timing through StepResult. A click is delivered 200 ms later, and
 * while it waits a static pending flag drops any other click. An item click is dropped if the
 * list's adapter changes during the wait. ThrottledTask runs onTick only when its interval has
 * passed since the last tick. The main looper and the system clock are both driven by Robolectric,
 * so time only moves when the test advances it.
 */
package app.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ClickTimingTest {
    /**
     * Records each delivered callback argument, so the tests can check both the order and the
     * count.
     */
    private final List<Object> delivered = new ArrayList<>();

    @Before
    public void resetClicks() {
        // pending and clickDelay are static, so a value left over from one test would block or
        // reshape clicks in the next.
        DelayedClickListener.pending = false;
        DelayedClickListener.clickDelay = 0;
    }

    /**
     * Advances the paused main looper by the given time and runs any posted tasks that come due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void viewClickArrivesAfterTheDelayAndBlocksOtherClicks() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Mode 0 wraps a view click callback; mode 1 on the next tests wraps an item click
        // callback.
        StepResult first = new StepResult((Function1<View, Unit>) v -> { delivered.add(v); return Unit.INSTANCE; }, 0);
        StepResult second = new StepResult((Function1<View, Unit>) v -> { delivered.add("second"); return Unit.INSTANCE; }, 0);
        first.onClick(view);
        // The first click is still pending, so this second click is dropped rather than queued.
        second.onClick(view);
        idle(199);
        assertTrue(delivered.isEmpty());
        // The delay is exactly 200 ms: nothing arrives at 199 ms, and the first click lands at 200
        // ms.
        idle(1);
        assertEquals(Arrays.asList(view), delivered);
        assertFalse(DelayedClickListener.pending);
        // pending was cleared after the delivery, so the same listener now gets through.
        second.onClick(view);
        idle(200);
        assertEquals(Arrays.asList(view, "second"), delivered);
    }

    @Test
    public void itemClickIsDroppedWhenTheListChanges() {
        Application context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("a", "b")));
        list.setAdapter(adapter);
        StepResult listener = new StepResult((Function4<Object, Object, Integer, Long, Unit>) (parent, v, position, id) -> {
            delivered.add(position);
            return Unit.INSTANCE;
        }, 1);
        View row = new View(context);
        listener.onItemClick(list, row, 1, 1L);
        // The adapter changes while the click at position 1 waits. The click is discarded, and
        // pending is cleared anyway.
        adapter.add("c");
        idle(500);
        assertTrue(delivered.isEmpty());
        assertFalse(DelayedClickListener.pending);
        listener.onItemClick(list, row, 0, 0L);
        idle(500);
        assertEquals(Arrays.asList(0), delivered);
    }

    @Test
    public void throttledTaskSkipsTicksInsideItsInterval() {
        int[] ticks = {0};
        // A period of 5000 gives an interval of 4000 ms, and a period of 1500 gives 900 ms.
        ThrottledTask task = new ThrottledTask(5000) {
            @Override
            public void onTick() {
                ticks[0]++;
            }
        };
        assertEquals(4000, task.intervalMs);
        assertEquals(900, new ThrottledTask(1500) {
            @Override
            public void onTick() {
            }
        }.intervalMs);
        // Moves the clock 10 s forward so that the first run falls outside the 4000 ms interval
        // and ticks.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        task.run();
        // The second run comes 3999 ms after the first tick, inside the interval, so it is
        // skipped. At exactly 4000 ms the task ticks again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3999));
        task.run();
        assertEquals(1, ticks[0]);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        task.run();
        assertEquals(2, ticks[0]);
        // lastRun holds the elapsed-realtime time of the latest tick.
        assertEquals(SystemClock.elapsedRealtime(), task.lastRun);
    }
}
