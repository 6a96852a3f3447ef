package app.search

import app.model.ImplementsGroup

suspend fun SessionEmitter(flow: CharFlow, key: ImplementsGroup, scope: FocusListener) {
    // Key and scope travel together as one snapshot, not as separate emissions.
    flow.emit(CellSnapshot(key, scope))
}
