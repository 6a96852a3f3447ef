package app.search

import app.model.ImplementsGroup

suspend fun SessionEmitter(flow: CharFlow, key: ImplementsGroup, scope: RequestState) {
    // Key and scope travel together as one snapshot, not as separate emissions.
    flow.emit(ResultPair(key, scope))
}
