/*
 * Turns flow values into state changes on a CitySearchViewModel, with kind choosing among country
 * results, a login signal and a chosen city. Country results are filtered, sorted with a locale
 * collator and pushed as the city list and country groups, and misses are counted so that an error
 * shows on every fifth one. The login signal either finishes the screen or moves on to a survey.
 */
package app.ui3

import app.flow.AppState
import app.model.City
import app.model.CountriesData
import app.search.ResultPair
import app.text.LetterIndex
import app.ui.ActionHandler
import kotlinx.coroutines.flow.FlowCollector
import java.text.Collator
import java.text.RuleBasedCollator
import java.util.Locale

internal class SearchResultEmitter(
    private val owner: CitySearchViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Kind 1 only casts the value to Boolean and never reads it.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleCountries(value as ResultPair)
            1 -> {
                value as Boolean
                handleLoginState()
            }
            else -> handleCitySelected(value as City?)
        }
    }

    private suspend fun handleCountries(pair: ResultPair) {
        val current = owner.uiStateSource.replayCache.lastOrNull()
        // Once any state has finish set, later results are dropped; if no state exists yet,
        // processing goes on.
        if (current?.finish == true) {
            return
        }

        // A failed pair is handled the same way as a missing value.
        val countriesData = if (!pair.state.failed) pair.value else null
        if (countriesData != null) {
            applyCountries(countriesData as CountriesData)
        } else if (++owner.selectedIndex == 5) {
            owner.selectedIndex = 0
            owner.updateState(StateUpdater.showError)
        }
    }

    private fun applyCountries(countriesData: CountriesData) {
        val controller = owner.locationProvider as CityPrefsController
        // AppState.locale takes priority over the device default, and if extending the Russian
        // rules fails, the error is logged and the stock collator is kept.
        val locale = AppState.locale ?: Locale.getDefault()
        val collator = Collator.getInstance(locale).let {
            if (locale.language == "ru") {
                try {
                    // Russian ordering: ё sorts right after е, before ж
                    val extended = "${(it as RuleBasedCollator).rules}& \u0435, \u0415 < \u0451, \u0401 < \u0436, \u0416"
                    RuleBasedCollator(extended)
                } catch (err: Throwable) {
                    AppState.logError(err)
                    it
                }
            } else {
                it
            }
        }

        // filterCities keeps only named cities, so the !! on the name holds.
        val cities = filterCities(countriesData.cities)
            .sortedWith(SessionConfigComparator(CollatorComparator(collator, 0), 1))
            .map { cityShort ->
                UiCity(
                    cityShort.name!!,
                    LetterIndex.firstLetterBucket(cityShort.name),
                    cityShort,
                )
            }

        // A country becomes a group only if it has a name, a positive id and at least one listed
        // city.
        val groups =
            countriesData.countries.orEmpty()
                .filterNotNull()
                .filter { fmt -> !fmt.name.isNullOrEmpty() && fmt.id.toInt() > 0 && cities.any { it.city.countryId == fmt.id.toInt() } }
                .sortedWith(SessionConfigComparator(CollatorComparator(collator, 1), 0))
                .toTypedArray()

        if (cities.isEmpty()) {
            owner.updateState(StateUpdater.showRetry)
            controller.openLocationSettings()
        } else {
            owner.cities = cities.toTypedArray()
            // A missing selected city maps to id 0, which matches no listed city because every
            // kept id is positive.
            val selectedCityId = AppState.selectedCity?.id ?: 0
            owner.updateState(TextLayoutLambda(owner, cities.find { it.city.id == selectedCityId }, groups, selectedCityId))

            (controller.keyFirst.value as City?)?.let { owner.selectCityById(it.id) }
        }
    }

    // Moves the named cities with a positive id to the front of the array, keeping their order
    private fun filterCities(
        raw: Array<City?>?,
    ): List<City> {
        // Example: for [A, null, B] with A and B valid, A stays at 0, B swaps into slot 1 with the
        // null, writeIdx ends at 2, and [A, B] is returned; the caller's array is changed in
        // place.
        if (raw == null) return emptyList()
        var writeIdx = 0
        for (readIdx in raw.indices) {
            val item = raw[readIdx] ?: continue
            if (!item.name.isNullOrEmpty() && item.id > 0) {
                if (writeIdx < readIdx) {
                    raw[readIdx] = raw[writeIdx]
                    raw[writeIdx] = item
                }
                writeIdx++
            }
        }
        return raw.take(writeIdx).filterNotNull()
    }

    private suspend fun handleLoginState() {
        if (!owner.continueOnAuth) {
            return
        }

        val selectedCity = AppState.selectedCity
        val currentCityId = owner.uiStateReader.value.checkedCityId
        // The survey or finish step runs only when the global selection matches the city checked
        // in the UI state.
        if (selectedCity?.id == currentCityId) {
            val controller = owner.locationProvider as CityPrefsController
            controller.onProgress(AppState.getCityIdForLocation())
            val authInfo = AppState.surveyInfo
            if (authInfo == null) {
                owner.updateActivityState(finish = true)
            } else {
                val surveyUrl = authInfo.url
                owner.updateState(ActionHandler(authInfo, 6))
                owner.savedState["SURVEY_URL"] = surveyUrl
                owner.surveyUrl = surveyUrl
            }
        }
    }

    private fun handleCitySelected(city: City?) {
        val selectedId = city?.id ?: 0
        owner.selectCityById(selectedId)
    }
}
