/*
 * Collects AppState.bonusState straight into a LocationCollector built with argument 1, with no
 * filtering wrapper.
 */
package app.ui

import activities.BonusProgramActivity
import app.flow.AppState

class BonusStateCollector(
    private val activity: BonusProgramActivity
) {
    suspend fun collect() {
        AppState.bonusState.collect(
            LocationCollector(activity, 1)
        )
    }
}
