/*
 * Emits the given Location into AppState.locationFlow, the same flow that emitLocation feeds.
 */
package app.flow

import android.location.Location

suspend fun emitLocationUpdate(location: Location) {
    AppState.locationFlow.emit(location)
}
