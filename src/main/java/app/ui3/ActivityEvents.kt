package app.ui3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The view model's activity states as the activity collects them. The null that clears the
 * replay slot once a state is handled is left out (FilteringEmitter, kind 1).
 */
internal class ActivityEvents(private val source: Flow<CitiesActivityState?>) : Flow<CitiesActivityState> {
    override suspend fun collect(collector: FlowCollector<CitiesActivityState>) {
        @Suppress("UNCHECKED_CAST")
        source.collect(FilteringEmitter(collector as FlowCollector<Any?>, 1))
    }
}
