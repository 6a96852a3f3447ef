/*
 * Updates the UI state about once a second with the time left until deadline, measured on the
 * elapsedRealtime clock, and cancels its scope once no time remains.
 */
package register

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import time.TimeUnitUtil
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class TickingCountdownJob(
    private val deadline: Duration,
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(item: CoroutineScope) {
        if (!item.isActive) return
        delay(1000L)
        while (true) {
            // Now is taken 500 ms ahead. With a deadline of 10,000 ms, 9,400 ms elapsed gives 100
            // ms remaining, and 9,600 ms elapsed is already non-positive.
            val now = (SystemClock.elapsedRealtime() + 500).toDuration(DurationUnit.MILLISECONDS)
            val remaining = deadline - now
            viewModel.updateUiState(ImportFlagsUpdate(1, TimeUnitUtil.raw(remaining)))
            // Stop ticking once the deadline has passed
            if (!remaining.isPositive()) item.cancel()
            // The final update still carries the zero or negative value before cancel stops the
            // loop here.
            if (!item.isActive) return
            delay(1000L)
        }
    }

    companion object {
        /** For Java callers, which hold the deadline as the Duration's raw long. */
        @JvmStatic
        @JvmName("of")
        fun of(deadline: Duration, viewModel: RegisterViewModel) = TickingCountdownJob(deadline, viewModel)
    }
}
