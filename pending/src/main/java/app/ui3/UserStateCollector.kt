package app.ui3

class UserStateCollector(
    private val flow: ViewCallbacks,
    private val sink: CitySearchViewModel,
) {
    /**
     * Throws ClassCastException unless flow is a CityPrefsController; suspends until the store
     * stops emitting.
     */
    suspend fun collect() {
        (flow as CityPrefsController).getPrimaryStore()
            .collect(SearchStateCollector(sink))
    }
}
