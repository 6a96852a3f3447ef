/*
 * Passes each press that detectTapGestures reports to PressGestureHandler, which emits press
 * interactions and calls onPress after release.
 */
package app.ui4

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

suspend fun PointerInputScope.TapPressCoroutine(
    timeout: Ref.FloatRef,
    offsetForPress: Ref.ObjectRef<Offset>,
    interactionSource : MutableInteractionSource,
    onPress: () -> Unit
) {
    // The Ref holders are read at each press rather than when detection starts, so a press is
    // skipped when timeout is a number and the press y plus offsetForPress y is not below it.
    detectTapGestures(
        onPress = { pressPosition: Offset ->
        PressGestureHandler(
                pressPoint = pressPosition,
                timeout,
                offsetForPress,
                interactionSource,
                onPress)
        }
    )
}
