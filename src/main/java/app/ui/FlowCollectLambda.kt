/*
 * Suspends while collecting the flow, passing each emitted value to an EventHandler for the
 * activity.
 */
package app.ui

import activities.BaseActivity
import kotlinx.coroutines.flow.Flow

class FlowCollectLambda(
    private val activity: BaseActivity,
    private val flow: Flow<Any?>
) {
    suspend fun invokeSuspend() {
        flow.collect(
            EventHandler(activity, 0)
        )
    }
}
