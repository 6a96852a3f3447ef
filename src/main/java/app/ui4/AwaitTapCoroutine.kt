package app.ui4

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Waits for a down followed by an up in the initial pass; on the up, calls [onPress] and
 * consumes that change.
 */
suspend fun AwaitPointerEventScope.AwaitTapCoroutine(
    onPress: () -> Unit
) {
    awaitFirstDown(pass = PointerEventPass.Initial)
    // Null means the gesture was cancelled and onPress is skipped; the up is consumed in the
    // initial pass, before descendants see it.
    waitForUpOrCancellation(pass = PointerEventPass.Initial)?.run {
        onPress()
        consume()
    }
}
