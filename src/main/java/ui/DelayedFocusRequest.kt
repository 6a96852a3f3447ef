package ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Gives the field focus once the screen has settled: after delayMillis, on the main thread. A
 * field that has left the composition by then keeps no focus.
 */
class DelayedFocusRequest(
    private val delayMillis: Long,
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        withContext(Dispatchers.Main) {
            try {
                focusRequester.requestFocus()
            } catch (e: IllegalStateException) {
                // not attached to a focus target any more
            }
        }
    }
}
