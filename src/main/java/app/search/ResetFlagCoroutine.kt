package app.search

import app.model.CountriesData
import kotlinx.coroutines.launch

class ResetFlagCoroutine(
    private val flow: kotlinx.coroutines.flow.MutableSharedFlow<Any?>,
    private val request: CountriesData?,
    private val listener: RequestState,
) {
    suspend fun run() {
        flow.emit(ResultPair(request, listener))
        // Cleared only after emit returns, so the flag stays set while the snapshot is being
        // delivered.
        Tracker.snapshotPending = false
    }

    /** Runs run() on the main dispatcher, for the Java callers that can't call it directly. */
    fun start() {
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { run() }
    }
}
