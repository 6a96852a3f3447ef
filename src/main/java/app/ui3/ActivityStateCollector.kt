/*
 * Collects the activity's view model uiStateWrapper flow into an EventHandler made from the
 * activity and 1; the invoking coroutine's scope argument is unused.
 */
package app.ui3

import activities.cities.CitiesActivity
import app.ui.EventHandler
import kotlinx.coroutines.CoroutineScope

private suspend fun activityStateCollector(scope: CitiesActivity) {
    scope.viewModel.uiStateWrapper.collect(EventHandler(scope, 1))
}

/** The collection above as the coroutine that LoadCitiesCoroutine launches. */
internal class ActivityStateCollector(private val scope: CitiesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = activityStateCollector(scope)
}
