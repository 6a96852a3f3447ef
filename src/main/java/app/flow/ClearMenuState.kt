/*
 * Clears the pending menu state by emitting null into AppState.pendingMenuState.
 */
package app.flow

suspend fun clearPendingMenuState() {
    AppState.pendingMenuState.emit(null)
}
