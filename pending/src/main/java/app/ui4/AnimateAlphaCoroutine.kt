package app.ui4

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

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
