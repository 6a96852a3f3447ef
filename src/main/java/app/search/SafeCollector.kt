package app.search

import app.flow.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SafeCollector(private val cellSource: ApiCall, private val sink: Tracker) {
    suspend fun collect(scope: CoroutineScope) {
        // Any Throwable from fetch is logged, and an empty result is still dispatched on the main
        // thread.
        try {
            val result = cellSource.fetchResponse() as Pair<*, *>
            scope.launch(Dispatchers.Main) {
                ResultDispatchJob(result, sink, cellSource, null).invokeSuspend(Unit)
            }
        } catch (t: Throwable) {
            AppState.logError(t)
            scope.launch(Dispatchers.Main) {
                EmptyResultJob(cellSource, null).invokeSuspend(Unit)
            }
        }
    }
}
