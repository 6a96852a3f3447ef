/*
 * Forwards one possibly null state to the view model's uiStateSource through emit.
 */
package app.ui3

internal suspend fun itemEmitter(presenter: CitySearchViewModel, item: CitiesActivityState?) {
    presenter.uiStateSource.emit(item)
}
