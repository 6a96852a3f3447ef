/*
 * Snaps the owner's y animatable to the y component unpacked from the packed offset Long; the x
 * component and the completion argument are not used.
 */
package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import app.jvm.OffsetJvm

import androidx.compose.ui.geometry.Offset

class OffsetAnimationTask(
    private val owner: ZoomState,
    private val offset: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val offset = OffsetJvm.getY_impl(offset)
        owner.yAnimatable.snapTo(offset)
    }
}
