/*
 * Collects AppState.bonusFlow into a LocationCollector for the activity, wrapped in a
 * FilteringEmitter, and suspends until the flow completes.
 */
package app.ui

import activities.BonusProgramActivity
import app.ui3.FilteringEmitter
import app.flow.AppState

class BonusFlowCollector(
    private val activity: BonusProgramActivity
) {
    suspend fun collect() {
        AppState.bonusFlow.collect(
            FilteringEmitter(
                LocationCollector(activity, 0),
                1
            )
        )
    }
}
