package app.ui3

import activities.cities.CitiesActivity
import app.ui.EventHandler

private suspend fun activityStateCollector(scope: CitiesActivity) {
    // Does not return while the flow keeps emitting; cancel the caller to stop.
    scope.viewModel.uiStateWrapper.collect(EventHandler(scope, 1))
}
