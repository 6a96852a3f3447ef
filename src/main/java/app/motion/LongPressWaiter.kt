/*
 * Waits for a pointer down at least 40 ms after the given down and returns it, skipping any
 * earlier downs.
 */
package app.motion

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

class LongPressWaiter(private val downChange: PointerInputChange) {
    suspend fun AwaitPointerEventScope.run(): PointerInputChange {
        val downChange = downChange
        val timeMillis = downChange.uptimeMillis
        // result unused; the wait threshold is a fixed 40 ms after the down event
        viewConfiguration.doubleTapMinTimeMillis
        // Example: a down at 1000 gives 1040, so a down at 1020 loops again and a down at 1050 is
        // returned.
        val threshold = timeMillis + 40L
        var event: PointerInputChange
        do {
            // There is no timeout here, so callers such as TapGestureHandler bound the wait
            // themselves.
            event = awaitFirstDown()
        } while (event.uptimeMillis < threshold)
        return event
    }
}
