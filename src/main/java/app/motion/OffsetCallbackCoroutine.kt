/*
 * Passes the given offset straight to the suspending callback and returns.
 */
package app.motion

import androidx.compose.ui.geometry.Offset

suspend fun offsetCallbackCoroutine(offset: Offset, callback: suspend (Offset) -> Unit) {
    callback(offset)
}
