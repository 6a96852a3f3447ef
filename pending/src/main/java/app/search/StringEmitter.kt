package app.search

import app.model.ConfigResponse

suspend fun StringEmitter(flow: CharFlow, holder: ConfigResponse) {
    // Only the message is emitted; the rest of the response is dropped.
    flow.emit(holder.message)
}
