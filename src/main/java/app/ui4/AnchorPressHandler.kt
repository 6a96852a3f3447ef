package app.ui4

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

/**
 * The first pointer-input block of the anchor field, as AnchoredPopupContent hands it to
 * pointerInput: while [enabled], every tap on the field runs [onPress] (see ForEachTapCoroutine).
 * The continuation argument is the one Java callers pass for a fresh coroutine, always null.
 */
class AnchorPressHandler(
    private val enabled: Boolean,
    private val onPress: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.ForEachTapCoroutine(enabled, onPress)
    }
}
