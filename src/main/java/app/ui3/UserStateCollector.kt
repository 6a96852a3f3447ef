/*
 * Casts the flow owner to CityPrefsController and collects its primary store into a
 * SearchStateCollector built for the sink view model.
 */
package app.ui3

import kotlinx.coroutines.CoroutineScope

class UserStateCollector(
    private val flow: ViewCallbacks,
    private val sink: CitySearchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        (flow as CityPrefsController).getPrimaryStore()
            .collect(SearchStateCollector(sink))
    }
}
