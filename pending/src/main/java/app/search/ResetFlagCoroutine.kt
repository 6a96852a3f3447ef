package app.search

import app.model.CountriesData

class ResetFlagCoroutine(
    private val flow: u9.lpt3<ResultPair>,
    private val request: CountriesData,
    private val listener: RequestState,
) {
    suspend fun run() {
        flow.emit(ResultPair(request, listener))
        // Cleared only after emit returns, so the flag stays set while the snapshot is being
        // delivered.
        Tracker.snapshotPending = false
    }
}
