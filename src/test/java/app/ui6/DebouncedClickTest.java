/*
 * Checks DebouncedClick, which runs its action only when the interval has passed since the time
 * stored in a shared long state. An accepted click writes the current time into that state.
 */
package app.ui6;

import static org.junit.Assert.*;

import androidx.compose.runtime.ParcelableSnapshotMutableLongState;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickTest {

    @Test
    public void repeatClicksInsideTheIntervalAreDropped() {
        int[] runs = {0};
        ParcelableSnapshotMutableLongState lastClick = new ParcelableSnapshotMutableLongState(0L);
        // The 60 s interval means the second call below falls inside it and is dropped.
        DebouncedClick click = new DebouncedClick(60_000L, () -> { runs[0]++; return Unit.INSTANCE; }, lastClick);
        click.invoke();
        long accepted = lastClick.getLongValue();
        assertTrue(accepted > 0);
        click.invoke();
        assertEquals(1, runs[0]);
        // Setting the stored time 60001 ms back puts it just past the interval, so the next click
        // runs.
        lastClick.setLongValue(accepted - 60_001L);
        click.invoke();
        assertEquals(2, runs[0]);

        // With a 0 interval, both calls run, taking the count from 2 to 4, even though they share
        // the same state.
        DebouncedClick always = new DebouncedClick(0L, () -> { runs[0]++; return Unit.INSTANCE; }, lastClick);
        always.invoke();
        always.invoke();
        assertEquals(4, runs[0]);
    }
}
