package app.ui

import activities.BaseActivity
import androidx.lifecycle.RepeatOnLifecycleKt
import u9.lpt3

class LifecycleRepeatCoroutine(
    val owner: BaseActivity,
    val action: lpt3
) {
    /** Coroutine entry point. */
    suspend fun run() {
        // Wraps action in a FlowCollectLambda that is bound to owner.
        RepeatOnLifecycleKt.a(owner, FlowCollectLambda(owner, null, action))
    }
}
