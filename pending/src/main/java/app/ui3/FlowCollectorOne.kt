package app.ui3

private suspend fun flowCollectorOne(
    scope: ViewCallbacks,
    presenter: CitySearchViewModel
) {
    // Throws ClassCastException unless scope is a CityPrefsController.
    val repo = (scope as CityPrefsController).syncStore
    repo.collect(WrappingCollector(SearchResultEmitter(presenter, 1), 0))
}
