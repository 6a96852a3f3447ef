package app.ui4

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

/**
 * Emits press interactions for a press at [pressPoint] and calls [onPress] after the release.
 *
 * The press is ignored when [timeout] holds a number and the y position of [pressPoint] plus
 * [offsetForPress] is not below it. A cancelled gesture emits a cancel interaction instead.
 *
 * @param pressPoint The point of the press.
 * @param interactionSource The [MutableInteractionSource] the press interactions are emitted to.
 */
suspend fun PressGestureScope.PressGestureHandler(
    pressPoint: Offset,
    timeout: Ref.FloatRef,
    offsetForPress: Ref.ObjectRef<Offset>,
    interactionSource: MutableInteractionSource,
    onPress: () -> Unit
) {
    // A NaN timeout disables the limit; otherwise a press whose shifted y is at or past the
    // timeout emits nothing and never calls onPress.
    if (timeout.element.isNaN() || pressPoint.y + offsetForPress.element.y < timeout.element) {
        val press = PressInteraction.Press(pressPoint)
        interactionSource.emit(press)
        try {
            // Suspends until the pointer lifts; a cancelled gesture throws here, so onPress runs
            // only after a real release.
            awaitRelease()
            interactionSource.emit(PressInteraction.Release(press))
            onPress()
        } catch (c: GestureCancellationException) {
            interactionSource.emit(PressInteraction.Cancel(press))
        }
    }
}
