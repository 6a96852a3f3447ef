/*
 * Repeats AwaitTapCoroutine for each gesture, so every completed tap calls onPress.
 */
package app.ui4

import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.ForEachTapCoroutine(
    enabled: Boolean,
    onPress: () -> Unit
) {
    // When disabled, it returns at once and no taps are detected.
    if (enabled) {
        forEachGesture{
            awaitPointerEventScope { AwaitTapCoroutine(onPress) }
        }
    }
}
