/*
 * Collects the controller's syncStore flow through a FilteringEmitter with 0 that wraps a
 * SearchResultEmitter with the view model and 1.
 */
package app.ui3

import kotlinx.coroutines.CoroutineScope

private suspend fun flowCollectorOne(
    scope: ViewCallbacks,
    presenter: CitySearchViewModel
) {
    // Throws ClassCastException unless the callbacks object is a CityPrefsController.
    val repo = (scope as CityPrefsController).syncStore
    repo.collect(FilteringEmitter(SearchResultEmitter(presenter, 1), 0))
}

/** The collection above as one of the coroutines that LaunchAllCoroutine starts. */
internal class FlowCollectorOne(
    private val scope: ViewCallbacks,
    private val presenter: CitySearchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = flowCollectorOne(scope, presenter)
}
