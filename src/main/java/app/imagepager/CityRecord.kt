package app.imagepager

import androidx.compose.runtime.MutableFloatState
import app.motion.ScopedLaunchTask
import app.motion.ZoomState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Puts back a page that the pager has left (ImagePageContent's effect for a page that is not
 * shown while the pager rests): no drag offset, and the zoom reset to its start (ResetAnimationJob
 * through ScopedLaunchTask). The continuation argument is the one Java callers pass for a fresh
 * coroutine, always null.
 */
class CityRecord(
    private val state: ZoomState,
    private val offset: MutableFloatState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ImagePageContent.setOffsetValue(offset, 0f)
        ScopedLaunchTask(state, null).invoke(scope)
    }
}
