/*
 * Checks the cache store's replay cache and opens location settings when it holds no usable
 * result, then collects the store into a SearchResultEmitter for country results.
 */
package app.ui3

import app.search.ResultPair
import kotlinx.coroutines.CoroutineScope

class ListCollectionLauncher(
    private val owner: ViewCallbacks,
    private val flow: CitySearchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launch()

    suspend fun launch() {
        val prefs = owner as CityPrefsController
        val listResult = prefs.getCacheStore()

        // An empty replay cache and a first entry whose value is null both count as having no
        // data.
        val shouldOpenLocationSettings = listResult.replayCache.let { snapshot ->
            snapshot.isEmpty() || (snapshot[0] as ResultPair).value == null
        }
        if (shouldOpenLocationSettings) {
            prefs.openLocationSettings()
        }

        listResult.collect(SearchResultEmitter(flow, 0))
    }
}
