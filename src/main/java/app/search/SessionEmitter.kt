/*
 * Emits key and request state as one ResultPair on the given flow.
 */
package app.search

import kotlinx.coroutines.flow.MutableSharedFlow

import app.model.ImplementsGroup

suspend fun SessionEmitter(flow: MutableSharedFlow<Any?>, key: ImplementsGroup, scope: RequestState) {
    flow.emit(ResultPair(key, scope))
}
