package app.flow

import app.ui.EventHandler

/**
 * Suspends while the flow keeps collecting, and every value goes to one EventHandler.
 */
suspend fun collectFlowEvents(
    flow: u9.lpt3
) {
    flow.collect(
        EventHandler(flow, 3)
    )
}
