/*
 * Backs a city picker screen by restoring its state from a SavedStateHandle, building
 * letter-grouped city lists filtered by a search query and a country, and tracking which list rows
 * hold group headers. Screen state lives in a MutableStateFlow that is changed only through
 * compare-and-set loops, and updateState also mirrors each result into saved state. One-shot
 * activity requests go separately through a replaying shared flow, merged by updateActivityState
 * and published by saveActivityState. buildCityGroups has side effects: it rewrites cityIndexes
 * and detectedInFilter, so callers read those fields right after the build whose results they
 * need.
 */
package app.ui3

import android.location.Location

import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ViewActionLambda
import app.common.StableArray
import app.ui6.ComposeUtils
import kotlinx.coroutines.launch
import app.model.Country
import app.model.City
import app.model.CountriesData
import app.search.AddressNormalizer
import app.search.AddressParser
import app.search.ResultPair
import app.text.LetterIndex
import app.ui2.Listener
import app.ui2.ValueHolder2
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import app.util.FieldValue
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale

/**
 * savedState is read during construction and written by most state changes; rebuildPref is copied
 * into the initial or restored CitiesState.
 */
class CitySearchViewModel(
    @JvmField
    internal val savedState: SavedStateHandle,
    @JvmField
    internal val locationProvider: CityPrefsController,
    rebuildPref: Boolean,
) : ViewModel() {
    @JvmField
    internal var selectedIndex = 0
    /**
     * Maps each group key to the list row of its header, in group order. Every buildCityGroups
     * call rebuilds it, so it always reflects the most recent build, which is not always the one
     * on screen.
     */
    @JvmField
    internal val cityIndexes = LinkedHashMap<String, Int>()
    /**
     * Searched by buildCityGroups and looked up by id in setFoundedCity and selectCityById; while
     * it is empty, every build returns no groups.
     */
    @JvmField
    internal var cities: Array<UiCity> = emptyArray()
    /**
     * Taken once at construction; selectCityById measures against it to spot a selection made
     * within the first second.
     */
    internal val creationTime = SystemClock.elapsedRealtime()
    @JvmField
    internal var isActive = true
    /**
     * replay = 1 keeps the latest activity state in replayCache, which updateActivityState uses as
     * the base for merging.
     */
    internal val uiStateSource = MutableSharedFlow<CitiesActivityState?>(replay = 1)
    internal val uiStateWrapper = ActivityEvents(uiStateSource)
    @JvmField
    internal var foundedCity: City? = null
    @JvmField
    internal var surveyUrl: String?
    @JvmField
    internal var continueOnAuth = false
    @JvmField
    internal var detectedInFilter = false
    @JvmField
    internal val uiState: MutableStateFlow<CitiesState>
    @JvmField
    internal val uiStateReader: StateFlow<CitiesState>

    init {
        // Writes the read value back under the same key, including when it is null.
        foundedCity = savedState.get<City>("FOUNDED_CITY").also {
           savedState["FOUNDED_CITY"] = it
        }
        surveyUrl = savedState.get<String>("SURVEY_URL").also {
           savedState["SURVEY_URL"] = it
        }
        // A missing key leaves continueOnAuth at its default of false; DETECTED_IN_FILTER below is
        // handled the same way.
        savedState.get<Boolean>("CONTINUE_ON_AUTH").also {
            if (it != null) {
               savedState["CONTINUE_ON_AUTH"] = it
                continueOnAuth = it
            }
        }
        savedState.get<Boolean>("DETECTED_IN_FILTER").also {
            if (it != null) {
               savedState["DETECTED_IN_FILTER"] = it
                detectedInFilter = it
            }
        }
        savedState.get<CitiesActivityState>("ACTIVITY_STATE").also {
            if (it != null) {
                // Going through saveActivityState stores the value again and emits it into
                // uiStateSource.
                saveActivityState(it)
            }
        }
        val savedCityState = savedState.get<CitiesState>("UI_STATE")
        val initialCityState = if (savedCityState == null) {
            // A fresh state always gets a new tag stored under CHECK_CITY_TAG.
            nextCityTag()
            CitiesState(
                persistentMapOf<String, StableArray<UiCity>>(), 0.0f, false, StableArray(arrayOf<String>()), StableArray(arrayOf<Country>()), -1, 0, "", 0, 0,
                null, false, rebuildPref, false, true, false, false, false, false, false, false, false, false, "", false, false,
                false, null
            )
        } else {
            // A restored state keeps its stored tag and gets a new one only when the key is
            // missing.
            if (savedState.get<Int>("CHECK_CITY_TAG") == null) {
                nextCityTag()
            }
            // The city of the first item in the first saved group, or null when there are no
            // groups or no items.
            val firstCityId = ((savedCityState.cityGroups.values.firstOrNull() as StableArray<*>?)?.items?.firstOrNull() as UiCity?)?.city
            if (firstCityId != null) {
                // Any missing link in this chain (no cached entry, another value type, no cities)
                // gives null, and the saved groups are then dropped.
                val cityIdsInForm2 = ((locationProvider.cacheStore.replayCache.getOrNull(0) as ResultPair?)?.value as CountriesData?)?.cities
                // The two copies differ only in their groups argument: this branch keeps the saved
                // groups, and the else branch passes an empty map.
                if (!cityIdsInForm2.isNullOrEmpty() && cityIdsInForm2.contains(firstCityId)) {
                    CitiesState.copy(savedCityState, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, rebuildPref, true, false, false, false, false, false, false, false, false, null, false, false, false, null, 268414975)
                } else {
                    // The saved groups belong to a city list that is no longer loaded
                    CitiesState.copy(savedCityState, persistentMapOf<String, StableArray<UiCity>>(), 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, rebuildPref, true, false, false, false, false, false, false, false, false, null, false, false, false, null, 268414974)
                }
            } else {
                // With no saved city to check, the saved groups are kept, using the same copy as
                // the matching branch.
                CitiesState.copy(savedCityState, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, rebuildPref, true, false, false, false, false, false, false, false, false, null, false, false, false, null, 268414975)
            }
        }
        uiState = MutableStateFlow(initialCityState)
        uiStateReader = uiState.asStateFlow()
        // Runs after uiState and uiStateReader are assigned, so the launched work can read them.
        ComposeUtils.launchTask(viewModelScope, LaunchAllCoroutine(this, null))
    }

    @JvmName("buildCityGroups")
    internal fun buildCityGroups(query: String = "", cityIdkWithLimit: Int? = null, isSearch: Boolean = false, selectedCity: UiCity? = null): PersistentMap<String, StableArray<UiCity>> {
        // A value of 0 or below turns the country filter off; a positive value keeps only cities
        // with that countryId.
        val maxCityIdks = cityIdkWithLimit ?: uiState.value.checkedCountryId
        val allCities = cities
        val result1 = ArrayList<UiCity>()
        val result2 = ArrayList<UiCity>()
        val result3 = ArrayList<UiCity>()
        val result4 = ArrayList<UiCity>()
        val tempFlag = ValueHolder2(null)
        val queryCorrections = AddressParser.CYRILLIC_SORTED
        val uniqueCitySet = AddressParser.CONSONANT_GROUPS
        val queryUpper = query.length
        for (uiCity in allCities) {
            val cityNameRaw = uiCity.name
            val cityObj = uiCity.city
            val textToMatch: String
            val preProcessedWords: Array<String>?

            val cachedData = cityObj.extras
            // Caches the normalized uppercase name and, for names that contain a space, their
            // words on the City object, so later builds skip normalization. For example, a name
            // with one space caches two words.
            if (cachedData == null) {
                val fixedSpaces = Listener.toUpperCaseNormalized(AddressNormalizer.normalizeAddress(cityNameRaw, true))
                val cleanedText = AddressNormalizer.normalizeRussianLetters(fixedSpaces)
                val wordList = if (fixedSpaces.contains(' ')) {
                    fixedSpaces.split(' ').toTypedArray()
                } else {
                    null
                }
                cityObj.extras = FieldValue(cleanedText, wordList)
                textToMatch = cleanedText
                preProcessedWords = wordList
            } else {
                textToMatch = cachedData.first as String
                @Suppress("UNCHECKED_CAST")
                preProcessedWords = cachedData.second as Array<String>?
            }

            // addToBucket puts the city into one of the four lists or into none; the order of
            // those lists later decides the order of the results.
            LetterIndex.addToBucket(
                result1,
                result2,
                result3,
                result4,
                tempFlag,
                queryCorrections,
                uniqueCitySet,
                query,
                queryUpper,
                uiCity,
                textToMatch,
                preProcessedWords
            )
        }
        var limitCityIdIndex = 1
        val mandatoryMatches = result1.size + result2.size + result3.size + result4.size
        if (mandatoryMatches <= 0) {
            // Nothing matched the whole query: retry with each word of at least three letters
            if (query.contains(' ')) {
                // Each token must have at least three characters, so for a query "AB CDE" only
                // "CDE" is tried. The loop stops at the first token that adds the city, so one
                // city is added at most once.
                val splitQueries = query.split(' ')
                val queryLength = splitQueries.size
                for (uiCity in allCities) {
                    val cityNameRaw = uiCity.name
                    val cityObj = uiCity.city
                    val textToMatch: String
                    val preProcessedWords: Array<String>?

                    val cachedData = cityObj.extras
                    if (cachedData == null) {
                        val fixedSpaces = AddressNormalizer.normalizeAddress(cityNameRaw, true).uppercase(Locale.ROOT)
                        val cleanedText = AddressNormalizer.normalizeRussianLetters(fixedSpaces)
                        val wordList = if (fixedSpaces.contains(' ')) {
                            fixedSpaces.split(' ').toTypedArray<String>()
                        } else {
                            null
                        }
                        cityObj.extras = FieldValue(cleanedText, wordList)
                        preProcessedWords = wordList
                        textToMatch = cleanedText
                    } else {
                        textToMatch = cachedData.first as String
                        @Suppress("UNCHECKED_CAST")
                        preProcessedWords = cachedData.second as Array<String>?
                    }

                    for (i in 0 until queryLength) {
                        val token = splitQueries[i]
                        val length = token.length
                        if (length >= 3) {
                            val wasAdded = LetterIndex.addToBucket(
                                result1,
                                result2,
                                result3,
                                result4,
                                tempFlag,
                                queryCorrections,
                                uniqueCitySet,
                                token,
                                length,
                                uiCity,
                                textToMatch,
                                preProcessedWords
                            )
                            if (wasAdded) {
                                break
                            }
                        }
                    }
                }
            }
        }

        // Results are joined in bucket order, so every city from result1 comes before any city
        // from result2, and so on.
        val matchedCities = ArrayList<UiCity>()
        matchedCities.addAll(result1)
        matchedCities.addAll(result2)
        matchedCities.addAll(result3)
        matchedCities.addAll(result4)

        // An explicitly passed selectedCity takes precedence over the detected city in state.
        val selectedId = selectedCity?.city?.id ?: uiState.value.detectedCity?.city?.id
        var detected = false
        val activeFilteredCities = ArrayList<UiCity>()
        for (cityItem in matchedCities) {
            var isSelected = false
            // Only in search mode is the selected city removed from the list and its presence
            // recorded; otherwise it stays listed and detected stays false.
            if (isSearch) {
                isSelected = selectedId != null && cityItem.city.id == selectedId
                if (isSelected) {
                    detected = true
                }
            }
            if (!isSelected && (maxCityIdks <= 0 || maxCityIdks == cityItem.city.countryId)) {
                activeFilteredCities.add(cityItem)
            }
        }
        // The LinkedHashMap keeps letters in the order they first appear, which also orders
        // cityIndexes and the returned map.
        val citiesGroupedByInitial = LinkedHashMap<String, MutableList<UiCity>>()
        for (cityItem in activeFilteredCities) {
            val initialLetter = cityItem.letter
            citiesGroupedByInitial.getOrPut(initialLetter) { ArrayList() }.add(cityItem)
        }

        // Each group takes two list rows: its header and its items
        cityIndexes.clear()
        // Headers get rows 1, 3, 5 and so on: groups A, B and C map to 1, 3 and 5, and row 0 holds
        // no group header.
        for (entry in citiesGroupedByInitial.entries) {
            cityIndexes[entry.key] = limitCityIdIndex
            limitCityIdIndex += 2
        }
        val finalGroups = LinkedHashMap<String, StableArray<UiCity>>()
        for (entry in citiesGroupedByInitial.entries) {
            finalGroups[entry.key] = StableArray(entry.value.toTypedArray())
        }
        // Written last so that callers reading detectedInFilter right after this call see the
        // result of this build.
        savedState["DETECTED_IN_FILTER"] = detected
        detectedInFilter = detected
        return finalGroups.toPersistentMap()
    }

    @JvmName("buildSearchResult")
    internal fun buildSearchResult(query: String): SearchResult {
        // The branch depends on the normalized length, and only the final empty case looks at the
        // raw query.
        val normalizedQuery = normalize(query)
        val queryLength = normalizedQuery.length
        if (queryLength != 0) {
            if (queryLength != 1) {
                // With two or more characters, the result is the filtered search groups. The index
                // is 1 when the selected city was not among the matches and 0 when it was.
                val autocompleteExactMatches = buildCityGroups(normalizedQuery, null, true)
                return SearchResult(autocompleteExactMatches, if (!detectedInFilter) 1 else 0, true, true)
            }

            // With one character, the query's bucket key decides whether the matching groups or
            // the full list are shown.
            val firstLetterExactMatch = LetterIndex.firstLetterBucket(normalizedQuery)
            val autocompleteExactMatches = buildCityGroups(normalizedQuery, null, true)
            if (!autocompleteExactMatches.containsKey(firstLetterExactMatch)) {
                return SearchResult(autocompleteExactMatches, if (!detectedInFilter) 1 else 0, false, true)
            }

            // Rebuilding the full list overwrites cityIndexes and resets detectedInFilter to
            // false, so the header row read next belongs to the unfiltered list.
            val fullGroups = buildCityGroups("", null, false)
            val targetIndex = cityIndexes[firstLetterExactMatch] ?: 0
            return SearchResult(fullGroups, targetIndex, false, false)
        }

        val fullGroups = buildCityGroups("", null, false)
        // -1 for an empty raw query; 0 when the raw query had characters that normalization
        // removed entirely.
        val targetIndex = if (query.isEmpty()) -1 else 0
        return SearchResult(fullGroups, targetIndex, false, false)
    }

    @JvmName("getAnchorOffset")
    internal fun getAnchorOffset(groupMap: StableArray<String>?, listState: LazyListState, totalItems: Float): Float {
        val currentCityState = uiStateReader.value
        // Uses groupMap when given, otherwise the state's selectedLetters; only the first key is
        // used.
        val activeGroups = groupMap ?: currentCityState.selectedLetters
        val keys = activeGroups.items

        val selectedKey = if (keys.isNotEmpty()) keys[0] else null
        val index = listState.firstVisibleItemIndex
        val scrollOffset = listState.firstVisibleItemScrollOffset

        val anchorIndex = selectedKey?.let { cityIndexes[it] }
        var finalOffset = 0f
        if (anchorIndex != null) {
            // Before the anchor header the offset is 0, and past it the offset is totalItems. On
            // the header row it scales with the scrolled fraction: totalItems 30, item size 100
            // and offset 40 give 12. A key with no header row also gives 0.
            finalOffset = if (index < anchorIndex) {
                0f
            } else if (index == anchorIndex) {
                val itemHeight = listState.layoutInfo.visibleItemsInfo[0].size
                val itemProgress = scrollOffset.toFloat() / itemHeight
                totalItems * itemProgress
            } else {
                totalItems
            }
        }
        return finalOffset
    }

    @JvmName("getVisibleCities")
    internal fun getVisibleCities(listState: LazyListState): StableArray<String> {
        val activeKeys = ArrayList<String>()
        val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
        val totalVisibleItems = visibleItemsInfo.size
        // With nothing laid out, no keys are visible.
        if (totalVisibleItems == 0) return StableArray(arrayOf<String>())

        val firstIndex = listState.firstVisibleItemIndex
        val lastIndex = visibleItemsInfo[totalVisibleItems - 1].index

        // Because cityIndexes iterates in ascending row order, previousEntry ends up as the last
        // header above the viewport.
        var previousEntry: MutableMap.MutableEntry<String, Int>? = null
        var firstEntry: MutableMap.MutableEntry<String, Int>? = null

        val cityIndexesIterator = cityIndexes.iterator()
        while (cityIndexesIterator.hasNext()) {
            val entry = cityIndexesIterator.next()
            val key = entry.key
            val entryIndex = entry.value
            if (firstIndex <= entryIndex && entryIndex <= lastIndex) {
                activeKeys.add(key)
                if (firstEntry == null) {
                    firstEntry = entry
                }
            } else if (entryIndex < firstIndex) {
                previousEntry = entry
            }
        }

        // This adds the group whose items sit at the top. For example, with headers A:1, B:3 and
        // C:5 and rows 2 to 5 visible, the result is [A, B, C]; with rows 3 to 6 visible, it is
        // [B, C].
        if (previousEntry != null && (firstEntry == null || (previousEntry.value <= firstIndex && firstIndex < firstEntry.value))) {
            activeKeys.add(0, previousEntry.key)
        }
        return StableArray(activeKeys.toTypedArray())
    }

    @JvmName("nextCityTag")
    internal fun nextCityTag(): Int {
        // The counter lives in the companion object, so all instances in the process share it and
        // it isn't restored; only the latest value is stored under CHECK_CITY_TAG.
        val nextTagNumber = ++cityTagCounter
        savedState["CHECK_CITY_TAG"] = nextTagNumber
        return nextTagNumber
    }

    @JvmName("checkPendingChanges")
    internal fun checkPendingChanges() {
        // An active country filter takes priority: it is cleared first, and a positive
        // checkedCityId only requests finishing when no filter is active.
        if (uiState.value.checkedCountryId > 0) {
            updateState(StateUpdater.clearSearch)
        } else if (uiState.value.checkedCityId > 0) {
            updateActivityState(finish = true)
        }
    }

    @JvmName("updateActivityState")
    internal fun updateActivityState(
        finish: Boolean? = null,
        requestLocation: Boolean? = null,
        openSettings: Boolean? = null,
        openAuth: Boolean? = null,
        openSurvey: Boolean? = null,
        returnCity: Boolean? = null,
        city: City? = null,
    ) {
        val current = uiStateSource.replayCache.lastOrNull()
        // Once a state with finish set has been published, later updates are ignored.
        if (current == null || !current.finish) {
            // Each null argument keeps the current value at the same position in the constructor.
            val next = if (current != null) {
                CitiesActivityState(
                    requestLocation ?: current.launchManager,
                    finish ?: current.finish,
                    openSettings ?: current.startRecognizeSpeech,
                    openAuth ?: current.launchUrl,
                    openSurvey ?: current.checkPermission,
                    returnCity ?: current.openNetworkSettings,
                    city ?: current.selectCity
                )
            } else {
                // With no earlier state, null flags become false and city is taken as passed.
                CitiesActivityState(
                    requestLocation ?: false,
                    finish ?: false,
                    openSettings ?: false,
                    openAuth ?: false,
                    openSurvey ?: false,
                    returnCity ?: false,
                    city
                )
            }
            saveActivityState(next)
        }
    }

    @JvmName("refreshLocation")
    internal fun refreshLocation(ignoreCache: Boolean) {
        // Location work is enabled only when ignoreCache is set and there are city ids. Cache
        // invalidation also needs a stored rawPrefs value and no detected city yet.
        val locationEnabled = ignoreCache && locationProvider.cityIds.isNotEmpty()
        val cachePrefs = locationProvider.rawPrefs.value
        val invalidateCache = locationEnabled && cachePrefs != null && uiStateReader.value.detectedCity == null

        updateState(ResetErrorStateLambda(locationEnabled, invalidateCache))
        if (invalidateCache) {
            // Runs only when invalidation applies, with the cached rawPrefs value cast to
            // Location.
            ComposeUtils.launchCollector(viewModelScope, 999L, LocationUpdateSuspend(this, cachePrefs as Location?, null))
        }
    }

    @JvmName("setFoundedCity")
    internal fun setFoundedCity(city: City) {
        val targetId = city.id
        val foundedUi = cities.firstOrNull { it.city.id == targetId }
        // openLocationSettings is called only when the city is not in the loaded list; the state
        // update and storing happen in both cases.
        if (foundedUi == null) {
            locationProvider.openLocationSettings()
        }
        updateState(StateUpdater.showLocationError)
        savedState["FOUNDED_CITY"] = city
        foundedCity = city
    }

    fun setPaused(active: Boolean) {
        isActive = active
        // openLocationSettings is called only when the screen becomes inactive while loading is in
        // progress.
        if (!active && uiStateReader.value.isLoading) {
            locationProvider.openLocationSettings()
        }
    }

    fun onSearchTextChange(rawQuery: String) {
        // Identical text causes no rebuild, which also avoids overwriting cityIndexes.
        if (rawQuery != uiState.value.searchText) {
            val searchResult = buildSearchResult(rawQuery)
            updateState(ViewActionLambda(searchResult, this, rawQuery, 3))
        }
    }

    fun saveActivityState(userData: CitiesActivityState?) {
        savedState["ACTIVITY_STATE"] = userData
        // The saved state is written at once, but the emission runs later in a launched coroutine.
        viewModelScope.launch { itemEmitter(this@CitySearchViewModel, userData) }
    }

    internal fun selectCityById(targetCityId: Int) {
        val currentCityState = uiState
        val currentUiData = currentCityState.value
        // Selection is ignored while loading and when the target is already the detected city.
        if (currentUiData.isLoading) return

        val initialFocusedCity = currentUiData.detectedCity
        if (initialFocusedCity != null && initialFocusedCity.city != null) {
            if (initialFocusedCity.city!!.id == targetCityId) return
        }

        val focusedCity = cities.firstOrNull { it.city.id == targetCityId }
        // For an unknown id, state is reset by a copy without rebuilding groups. None of the three
        // loops below writes UI_STATE to saved state the way updateState does.
        if (focusedCity == null) {
            while (true) {
                val oldState = currentCityState.value
                val newState = CitiesState.copy(oldState, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false, false, false, false, false, false, false, false, false, false, null, false, false, false, null, 268368895)
                if (currentCityState.compareAndSet(oldState, newState)) break
            }
        } else {
            // isFirstSelection holds the city's countryId, and only a positive value allows
            // narrowing.
            val isFirstSelection = focusedCity.city.countryId

            // Right after opening, narrow the list to the region of the first selected city
            val shouldFilterByRegion = currentUiData.checkedCountryId == 0 && SystemClock.elapsedRealtime() - creationTime <= 1000L && isFirstSelection > 0

            if (shouldFilterByRegion) {
                // Groups are rebuilt inside the loop, so a failed compare-and-set rebuilds them
                // again, and detectedInFilter is read right after the build that set it.
                while (true) {
                    val oldState = currentCityState.value
                    val groups = this@CitySearchViewModel.buildCityGroups(cityIdkWithLimit = isFirstSelection)
                    val detected = this@CitySearchViewModel.detectedInFilter
                    val newState = CitiesState.copy(oldState, groups, 0.0f, false, null, null, 0, 0, null, 0, isFirstSelection, focusedCity, false, false, false, false, detected, false, false, false, false, false, false, null, false, false, false, null, 268366334)
                    if (currentCityState.compareAndSet(oldState, newState)) break
                }
            } else {
                while (true) {
                    val oldState = currentCityState.value
                    // The current search text is rebuilt with isFiltered as the search flag, and
                    // focusedCity is passed as the selection, so in search mode it is left out of
                    // the groups.
                    val groups = this@CitySearchViewModel.buildCityGroups(normalize(oldState.searchText), null, oldState.isFiltered, focusedCity)
                    val newState = CitiesState.copy(oldState, groups, 0.0f, false, null, null, 0, 0, null, 0, 0, focusedCity, false, false, false, false, this@CitySearchViewModel.detectedInFilter, false, false, false, false, false, false, null, false, false, false, null, 268366846)
                    if (currentCityState.compareAndSet(oldState, newState)) break
                }
            }
        }
    }

    /**
     * transform can run more than once if another update wins the compare-and-set, and its result
     * must be a CitiesState or the cast throws.
     */
    fun updateState(transform: Function1<in CitiesState, Any?>) {
        val uiState = uiState
        var newState: CitiesState
        while (true) {
            val oldState = uiState.value
            newState = transform(oldState) as CitiesState
            if (uiState.compareAndSet(oldState, newState)) break
        }
        // Only the state that was finally applied is saved.
        savedState["UI_STATE"] = newState
    }

    companion object {
        @JvmField
        internal var cityTagCounter = 0

        @JvmStatic
        @JvmName("normalize")
        internal fun normalize(input: String): String {
            // Letters are normalized before spacing and then uppercased, whereas the per-city
            // cache normalizes spacing, uppercases and then normalizes letters.
            val spacing = AddressNormalizer.normalizeAddress(AddressNormalizer.normalizeRussianLetters(input), true)
            return Listener.toUpperCaseNormalized(spacing)
        }
    }
}
