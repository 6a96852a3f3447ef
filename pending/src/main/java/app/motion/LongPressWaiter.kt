package app.motion

import androidx.compose.foundation.gestures.TapGestureDetectorKt
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

class LongPressWaiter(private val downChange: PointerInputChange) {
    suspend fun AwaitPointerEventScope.run(): PointerInputChange {
        val downChange = downChange
        val timeMillis = downChange.b
        // result unused; the wait threshold is a fixed 40 ms after the down event
        viewConfiguration.c()
        val threshold = timeMillis + 40L
        var event: PointerInputChange
        // Drops events stamped before the threshold, so a down at 1000 ms waits for one at 1040 ms
        // or later.
        do {
            event = TapGestureDetectorKt.c(this, null, 3)
        } while (event.b < threshold)
        return event
    }
}
