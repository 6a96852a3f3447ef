package app.ui4

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.animation.core.tween
import kotlin.coroutines.Continuation

suspend fun CoroutineScope.AnimateAlphaCoroutine(
    playing: Boolean,
    alpha: Animatable<Float, AnimationVector1D>
) {
    if (playing) {
        alpha.snapTo(1.0f)
    } else {
        // Fades out only after 250 ms; cancelling during the pause leaves alpha unchanged.
        delay(250L)
        alpha.animateTo(0.0f, AlphaFadeOutSpec)
    }

}

/** The fade-out of a scrollbar that stopped scrolling. */
private val AlphaFadeOutSpec = tween<Float>(durationMillis = 500)

/**
 * AnimateAlphaCoroutine as the LaunchedEffect block that ScrollbarModifier builds from Java. The
 * continuation argument is the one Java callers pass for a fresh coroutine, always null.
 */
class AnimateAlphaCoroutine(
    private val playing: Boolean,
    private val alpha: Animatable<Float, AnimationVector1D>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.AnimateAlphaCoroutine(playing, alpha)
    }
}
