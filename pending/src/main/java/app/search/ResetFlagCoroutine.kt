package app.search

import app.model.CountriesData

class ResetFlagCoroutine(
    private val flow: u9.lpt3<CellSnapshot>,
    private val request: CountriesData,
    private val listener: FocusListener,
) {
    suspend fun run() {
        flow.emit(CellSnapshot(request, listener))
        // Cleared only after emit returns, so the flag stays set while the snapshot is being
        // delivered.
        Tracker.snapshotPending = false
    }
}
