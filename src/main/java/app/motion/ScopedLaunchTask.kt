/*
 * Runs a ResetAnimationJob for the owner through ArrayUtils.runScoped; the scope passed to invoke
 * and completion are unused.
 */
package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import util.ArrayUtils

class ScopedLaunchTask(
    private val owner: ZoomState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ArrayUtils.runScoped(ResetAnimationJob(owner, null))
    }
}
