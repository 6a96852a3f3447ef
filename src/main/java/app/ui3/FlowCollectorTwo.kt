package app.ui3

import kotlinx.coroutines.CoroutineScope

private suspend fun flowCollectorTwo(
    scope: ViewCallbacks,
    presenter: CitySearchViewModel
) {
    val repo = (scope as CityPrefsController).keyFirst
    // Suspends for as long as keyFirst keeps emitting.
    repo.collect(SearchResultEmitter(presenter, 2))
}

/** The collection above as one of the coroutines that LaunchAllCoroutine starts. */
internal class FlowCollectorTwo(
    private val scope: ViewCallbacks,
    private val presenter: CitySearchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = flowCollectorTwo(scope, presenter)
}
