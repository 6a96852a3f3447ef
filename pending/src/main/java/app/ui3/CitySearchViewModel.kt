package app.ui3

import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ViewActionLambda
import app.common.StableArray
import app.common.launchAction
import app.common.launchDelayed
import app.list.ListEntry
import app.model.City
import app.search.AddressNormalizer
import app.search.AddressParser
import app.text.LetterIndex
import app.textutil.TextNormalizer
import app.ui2.ValueHolder2
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale

class CitySearchViewModel(
    internal val savedState: SavedStateHandle,
    internal val locationProvider: CityPrefsController,
    rebuildPref: Boolean,
) : ViewModel() {
    internal var counter = 0
    internal val cityIndexes = LinkedHashMap<String, Int>()
    internal var cities: Array<UiCity> = emptyArray()
    internal val creationTime = SystemClock.elapsedRealtime()
    internal var isActive = true
    internal val uiStateSource = MutableSharedFlow<CitiesActivityState>(replay = 1)
    internal val uiStateWrapper = ActivityEvents(uiStateSource)
    internal var foundedCity: City? = null
    internal var surveyUrl: String?
    internal var continueOnAuth = false
    internal var detectedInFilter = false
    internal val uiState: MutableStateFlow<CitiesState>
    internal val uiStateReader: StateFlow<CitiesState>

    init {
        foundedCity = savedState.get<City>("FOUNDED_CITY").also {
           savedState["FOUNDED_CITY"] = it
        }
        surveyUrl = savedState.get<String>("SURVEY_URL").also {
           savedState["SURVEY_URL"] = it
        }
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
                saveActivityState(it)
            }
        }
        val savedCityState = savedState.get<CitiesState>("UI_STATE")
        val initialCityState = if (savedCityState == null) {
            nextCityTag()
            CitiesState(
                persistentMapOf(), 0.0f, false, StableArray(arrayOf<String>()), StableArray(arrayOf<ListEntry>()), -1, 0, "", 0, 0,
                null, false, rebuildPref, false, true, false, false, false, false, false, false, false, false, "", false, false,
                false, null
            )
        } else {
            if (savedState.get<Int>("CHECK_CITY_TAG") == null) {
                nextCityTag()
            }
            val firstCityId = savedCityState.cityGroups.values.firstOrNull()?.items?.firstOrNull()?.city
            if (firstCityId != null) {
                val cityIdsInForm2 = locationProvider.cacheStore.read().getOrNull(0)?.countries?.cities
                if (!cityIdsInForm2.isNullOrEmpty() && cityIdsInForm2.contains(firstCityId)) {
                    savedCityState.copy(rebuildPref = rebuildPref, isLoading = true)
                } else {
                    // The saved groups belong to a city list that is no longer loaded
                    savedCityState.copy(cityGroups = persistentMapOf(), rebuildPref = rebuildPref, isLoading = true)
                }
            } else {
                savedCityState.copy(rebuildPref = rebuildPref, isLoading = true)
            }
        }
        uiState = MutableStateFlow(initialCityState)
        uiStateReader = uiState.asStateFlow()
        viewModelScope.launchAction(CityAction(this))
    }

    internal fun buildCityGroups(query: String = "", cityIdkWithLimit: Int? = null, isSearch: Boolean = false, selectedCity: UiCity? = null): PersistentMap<String, StableArray<UiCity>> {
        val maxCityIdks = cityIdkWithLimit ?: uiState.value.foundedCityId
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
            if (cachedData == null) {
                val fixedSpaces = TextNormalizer.normalize(AddressNormalizer.normalizeAddress(cityNameRaw, true))
                val cleanedText = AddressNormalizer.normalizeRussianLetters(fixedSpaces)
                val wordList = if (fixedSpaces.contains(' ')) {
                    fixedSpaces.split(*CharArray(0)).toTypedArray()
                } else {
                    null
                }
                cityObj.extras = Pair(cleanedText, wordList)
                textToMatch = cleanedText
                preProcessedWords = wordList
            } else {
                textToMatch = cachedData.first
                preProcessedWords = cachedData.second
            }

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
                val splitQueries = query.split(*CharArray(0))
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
                            fixedSpaces.split(*CharArray(0)).toTypedArray<String>()
                        } else {
                            null
                        }
                        cityObj.extras = Pair(cleanedText, wordList)
                        preProcessedWords = wordList
                        textToMatch = cleanedText
                    } else {
                        textToMatch = cachedData.first
                        preProcessedWords = cachedData.second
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

        val matchedCities = ArrayList<UiCity>()
        matchedCities.addAll(result1)
        matchedCities.addAll(result2)
        matchedCities.addAll(result3)
        matchedCities.addAll(result4)

        val selectedId = selectedCity?.city?.id ?: uiState.value.selectedCity?.city?.id
        var detected = false
        val activeFilteredCities = ArrayList<UiCity>()
        for (cityItem in matchedCities) {
            var isSelected = false
            if (isSearch) {
                isSelected = selectedId != null && cityItem.city.id == selectedId
                if (isSelected) {
                    detected = true
                }
            }
            if (!isSelected && (maxCityIdks <= 0 || maxCityIdks == cityItem.city.region)) {
                activeFilteredCities.add(cityItem)
            }
        }
        val citiesGroupedByInitial = LinkedHashMap<String, MutableList<UiCity>>()
        for (cityItem in activeFilteredCities) {
            val initialLetter = cityItem.letter
            citiesGroupedByInitial.getOrPut(initialLetter) { ArrayList() }.add(cityItem)
        }

        // Each group takes two list rows: its header and its items
        cityIndexes.clear()
        for (entry in citiesGroupedByInitial.entries) {
            cityIndexes[entry.key] = limitCityIdIndex
            limitCityIdIndex += 2
        }
        val finalGroups = LinkedHashMap<String, StableArray<UiCity>>()
        for (entry in citiesGroupedByInitial.entries) {
            finalGroups[entry.key] = StableArray(entry.value.toTypedArray())
        }
        savedState["DETECTED_IN_FILTER"] = detected
        detectedInFilter = detected
        return finalGroups.toPersistentMap()
    }

    internal fun buildSearchResult(query: String): SearchResult {
        val normalizedQuery = normalize(query)
        val queryLength = normalizedQuery.length
        if (queryLength != 0) {
            if (queryLength != 1) {
                val autocompleteExactMatches = buildCityGroups(normalizedQuery, null, true)
                return SearchResult(autocompleteExactMatches, if (!detectedInFilter) 1 else 0, true, true)
            }

            val firstLetterExactMatch = LetterIndex.firstLetterBucket(normalizedQuery)
            val autocompleteExactMatches = buildCityGroups(normalizedQuery, null, true)
            if (!autocompleteExactMatches.containsKey(firstLetterExactMatch)) {
                return SearchResult(autocompleteExactMatches, if (!detectedInFilter) 1 else 0, false, true)
            }

            val fullGroups = buildCityGroups("", null, false)
            val targetIndex = cityIndexes[firstLetterExactMatch] ?: 0
            return SearchResult(fullGroups, targetIndex, false, false)
        }

        val fullGroups = buildCityGroups("", null, false)
        val targetIndex = if (query.isEmpty()) -1 else 0
        return SearchResult(fullGroups, targetIndex, false, false)
    }

    internal fun getAnchorOffset(groupMap: StableArray<String>?, listState: LazyListState, totalItems: Float): Float {
        val currentCityState = uiStateReader.value
        val activeGroups = groupMap ?: currentCityState.letters
        val keys = activeGroups.items

        val selectedKey = if (keys.isNotEmpty()) keys[0] else null
        val index = listState.firstVisibleItemIndex
        val scrollOffset = listState.firstVisibleItemScrollOffset

        val anchorIndex = selectedKey?.let { cityIndexes[it] }
        var finalOffset = 0f
        if (anchorIndex != null) {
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

    internal fun getVisibleCities(listState: LazyListState): StableArray<String> {
        val activeKeys = ArrayList<String>()
        val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
        val totalVisibleItems = visibleItemsInfo.size
        if (totalVisibleItems == 0) return StableArray(arrayOf<String>())

        val firstIndex = listState.firstVisibleItemIndex
        val lastIndex = visibleItemsInfo[totalVisibleItems - 1].index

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

        if (previousEntry != null && (firstEntry == null || (previousEntry.value <= firstIndex && firstIndex < firstEntry.value))) {
            activeKeys.add(0, previousEntry.key)
        }
        return StableArray(activeKeys.toTypedArray())
    }

    internal fun nextCityTag(): Int {
        val nextTagNumber = ++cityTagCounter
        savedState["CHECK_CITY_TAG"] = nextTagNumber
        return nextTagNumber
    }

    internal fun checkPendingChanges() {
        if (uiState.value.foundedCityId > 0) {
            updateState(StateUpdater.stateReset1)
        } else if (uiState.value.stepCount > 0) {
            updateActivityState(finish = true)
        }
    }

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
        if (current == null || !current.finish) {
            val next = if (current != null) {
                CitiesActivityState(
                    requestLocation ?: current.requestLocation,
                    finish ?: current.finish,
                    openSettings ?: current.openSettings,
                    openAuth ?: current.openAuth,
                    openSurvey ?: current.openSurvey,
                    returnCity ?: current.returnCity,
                    city ?: current.city
                )
            } else {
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

    internal fun refreshLocation(ignoreCache: Boolean) {
        val locationEnabled = ignoreCache && locationProvider.cityIds.isNotEmpty()
        val cachePrefs = locationProvider.rawPrefs.value
        val invalidateCache = locationEnabled && cachePrefs != null && uiStateReader.value.selectedCity == null

        updateState(EnterKeyFilter(locationEnabled, invalidateCache))
        if (invalidateCache) {
            viewModelScope.launchDelayed(999L, LocationUpdateSuspend(this, cachePrefs))
        }
    }

    internal fun setFoundedCity(city: City) {
        val targetId = city.id
        val foundedUi = cities.firstOrNull { it.city.id == targetId }
        if (foundedUi == null) {
            locationProvider.openLocationSettings()
        }
        updateState(StateUpdater.stateReset2)
        savedState["FOUNDED_CITY"] = city
        foundedCity = city
    }

    internal fun setActive(active: Boolean) {
        isActive = active
        if (!active && uiStateReader.value.isLoading) {
            locationProvider.openLocationSettings()
        }
    }

    internal fun onSearchQueryChanged(rawQuery: String) {
        if (rawQuery != uiState.value.query) {
            val searchResult = buildSearchResult(rawQuery)
            updateState(ViewActionLambda(searchResult, this, rawQuery, 3))
        }
    }

    internal fun saveActivityState(userData: CitiesActivityState) {
        savedState["ACTIVITY_STATE"] = userData
        viewModelScope.launchAction(InitActivityState(this, userData))
    }

    internal fun selectCityById(targetCityId: Int) {
        val currentCityState = uiState
        val currentUiData = currentCityState.value
        if (currentUiData.isLoading) return

        val initialFocusedCity = currentUiData.selectedCity
        if (initialFocusedCity != null && initialFocusedCity.city != null) {
            if (initialFocusedCity.city!!.id == targetCityId) return
        }

        val focusedCity = cities.firstOrNull { it.city.id == targetCityId }
        if (focusedCity == null) {
            while (true) {
                val oldState = currentCityState.value
                val newState = oldState.copy(selectedCity = null, detectedInFilter = false)
                if (currentCityState.compareAndSet(oldState, newState)) break
            }
        } else {
            val isFirstSelection = focusedCity.city.region

            // Right after opening, narrow the list to the region of the first selected city
            val shouldFilterByRegion = currentUiData.foundedCityId == 0 && SystemClock.elapsedRealtime() - creationTime <= 1000L && isFirstSelection > 0

            if (shouldFilterByRegion) {
                while (true) {
                    val oldState = currentCityState.value
                    val groups = this@CitySearchViewModel.buildCityGroups(cityIdkWithLimit = isFirstSelection)
                    val detected = this@CitySearchViewModel.detectedInFilter
                    val newState = oldState.copy(
                        cityGroups = groups,
                        foundedCityId = isFirstSelection,
                        selectedCity = focusedCity,
                        searchFocused = false,
                        detectedInFilter = detected
                    )
                    if (currentCityState.compareAndSet(oldState, newState)) break
                }
            } else {
                while (true) {
                    val oldState = currentCityState.value
                    val newState = oldState.copy(
                        cityGroups = this@CitySearchViewModel.buildCityGroups(normalize(oldState.query), null, oldState.isSearch, focusedCity),
                        selectedCity = focusedCity,
                        searchFocused = false,
                        detectedInFilter = this@CitySearchViewModel.detectedInFilter
                    )
                    if (currentCityState.compareAndSet(oldState, newState)) break
                }
            }
        }
    }

    internal fun updateState(transform: (CitiesState) -> CitiesState) {
        val uiState = uiState
        var newState: CitiesState
        while (true) {
            val oldState = uiState.value
            newState = transform(oldState)
            if (uiState.compareAndSet(oldState, newState)) break
        }
        savedState["UI_STATE"] = newState
    }

    companion object {
        internal var cityTagCounter = 0

        @JvmStatic
        internal fun normalize(input: String): String {
            val spacing = AddressNormalizer.normalizeAddress(AddressNormalizer.normalizeRussianLetters(input), true)
            return TextNormalizer.normalize(spacing)
        }
    }
}
