package app.ui

import activities.BaseActivity
import u9.lpt3

class FlowCollectLambda(
    private val activity: BaseActivity,
    private val flow: lpt3
) {
    suspend fun invokeSuspend() {
        // Each value the flow emits goes to an EventHandler bound to this activity.
        flow.collect(
            EventHandler(activity, 0)
        )
    }
}
