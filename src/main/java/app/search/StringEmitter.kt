/*
 * Emits the holder's message field, not the holder, on the flow.
 */
package app.search

import app.model.ConfigResponse
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun StringEmitter(flow: MutableSharedFlow<Any?>, holder: ConfigResponse) {
    flow.emit(holder.message)
}
