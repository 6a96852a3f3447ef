/*
 * Runs a FlowCollectLambda over the flow each time the activity reaches STARTED, and cancels it
 * whenever the activity drops below that state.
 */
package app.ui

import activities.BaseActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleRepeatCoroutine(
    val owner: BaseActivity,
    val action: Flow<Any?>
) {
    /** Coroutine entry point. */
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { FlowCollectLambda(owner, action).invokeSuspend() }
    }
}
