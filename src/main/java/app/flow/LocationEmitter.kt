/*
 * Emits the given Location into AppState.locationFlow, suspending while emit suspends.
 */
package app.flow

import android.location.Location

suspend fun emitLocation(location: Location) {
    AppState.locationFlow.emit(location)
}
