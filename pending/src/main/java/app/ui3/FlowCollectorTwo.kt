package app.ui3

private suspend fun flowCollectorTwo(
    scope: ViewCallbacks,
    presenter: CitySearchViewModel
) {
    val repo = (scope as CityPrefsController).keyFirst
    // Suspends for as long as keyFirst keeps emitting.
    repo.collect(SearchResultEmitter(presenter, 2))
}
