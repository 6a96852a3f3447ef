/*
 * Listens for taps in a pointer input scope and hands each one to a handler built from the
 * selection state and callback.
 */
package app.ui4

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend inline fun PointerInputScope.TapGestureCoroutine(selectedText: MutableState<Any?>, noinline onPress: Function1<Any?, Unit>) {
    // Suspends and keeps listening until the enclosing pointer input is cancelled.
    detectTapGestures(
        onTap = TextLayoutListener(selectedText, onPress, 1) as (Offset) -> Unit
    )
}
