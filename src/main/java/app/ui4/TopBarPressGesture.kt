package app.ui4

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The pointer-input block of a top bar element, as TopBarKt hands it to pointerInput: every press
 * runs PressGestureHandler with the element's position, read from the packed Offset in position
 * at press time (x in the high 32 bits, y in the low). The continuation argument is the one Java
 * callers pass for a fresh coroutine, always null.
 */
class TopBarPressGesture(
    private val timeout: Ref.FloatRef,
    private val position: Ref.LongRef,
    private val interactionSource: MutableInteractionSource,
    private val onPress: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onPress = { pressPosition ->
            val packed = position.element
            val offset = Ref.ObjectRef<Offset>()
            offset.element = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
            PressGestureHandler(pressPosition, timeout, offset, interactionSource, onPress)
        })
    }
}
