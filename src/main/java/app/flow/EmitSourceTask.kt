/*
 * Publishes a menu state into AppState.pendingMenuState; clearPendingMenuState emits null there
 * instead.
 */
package app.flow

import app.model.MenuState

suspend fun emitPendingMenuState(state: MenuState) {
    AppState.pendingMenuState.emit(state)
}
