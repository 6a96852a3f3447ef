package app.search

import app.model.ItemRef

suspend fun ConfigEmitter(source: ItemRef, scope: RequestState) {
    // Emits to the shared snapshot flow in PaymentUtils, not a caller-supplied flow.
    PaymentUtils.snapshotFlow.value.emit(ResultPair(source, scope))
}
