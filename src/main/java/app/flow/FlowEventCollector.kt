/*
 * Collects the given shared flow into an EventHandler built from that flow and 3, suspending until
 * cancelled.
 */
package app.flow

import app.ui.EventHandler

suspend fun collectFlowEvents(
    flow: kotlinx.coroutines.flow.MutableSharedFlow<Any?>
) {
    flow.collect(
        EventHandler(flow, 3)
    )
}
