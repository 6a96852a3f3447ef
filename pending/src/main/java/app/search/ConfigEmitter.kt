package app.search

import app.model.ItemRef

suspend fun ConfigEmitter(source: ItemRef, scope: FocusListener) {
    // Emits to the shared snapshot flow in CellUtils, not a caller-supplied flow.
    CellUtils.snapshotFlow.value.emit(CellSnapshot(source, scope))
}
