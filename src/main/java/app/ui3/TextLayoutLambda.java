/*
 * Maps a CitiesState to an updated copy for one city id and country list. It reruns the view
 * model's search for the current query, finds the city's letter group and its position in that
 * group, settles which country stays checked, and returns CitiesState.copy with those values and
 * the search result's groups and flags.
 */
package app.ui3;

import java.util.Iterator;
import java.util.LinkedHashMap;

import app.common.StableArray;
import app.model.Country;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.collections.immutable.PersistentMap;

public final class TextLayoutLambda extends Lambda implements Function1 {
    public final CitySearchViewModel viewModel;
    public final UiCity cityEntry;
    /**
     * The number of countries and their ids decide the checked country below.
     */
    public final Country[] entries;
    public final int cityId;

    public TextLayoutLambda(CitySearchViewModel viewModel, UiCity cityEntry, Country[] entries, int cityId) {
        super(1);
        this.viewModel = viewModel;
        this.cityEntry = cityEntry;
        this.entries = entries;
        this.cityId = cityId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CitiesState updateState = (CitiesState) obj;
        int selectedCountryId = updateState.checkedCountryId;
        String query = updateState.searchText;
        CitySearchViewModel citiesViewModel = this.viewModel;
        String pattern;
        // A non-empty query is normalized before the search; otherwise the search gets an empty
        // pattern.
        if (query.length() > 0) {
            pattern = CitySearchViewModel.normalize(query);
        } else {
            pattern = "";
        }
        SearchResult searchResult = citiesViewModel.buildSearchResult(pattern);
        int groupIndex = searchResult.index;
        UiCity cityEntry = this.cityEntry;
        Object groups = searchResult.groups;
        int cityPosition;
        // The city's own letter decides the group index and position only when a city entry is
        // given and no city is checked yet; otherwise the search result's index is kept and the
        // position is 0, as it also is for a letter missing from cityIndexes.
        if (cityEntry != null && updateState.checkedCityId == 0) {
            LinkedHashMap cityIndexes = citiesViewModel.cityIndexes;
            String letter = cityEntry.letter;
            Integer index = (Integer) cityIndexes.get(letter);
            if (index != null) {
                groupIndex = index;
                StableArray entryArray = (StableArray) ((PersistentMap) groups).get(letter);
                cityPosition = 0;
                if (entryArray != null) {
                    // position of the city inside its letter group
                    Iterator it = ArrayIteratorKt.iterator(entryArray.items);
                    // Counts the entries before the first one whose city id matches: ids [5, 9,
                    // 12] with cityId 9 give 1, and a missing id such as 7 gives 3, the size of
                    // the group.
                    while (it.hasNext() && ((UiCity) it.next()).city.id != this.cityId) {
                        cityPosition++;
                    }
                }
            } else {
                cityPosition = 0;
            }
        } else {
            cityPosition = 0;
        }
        Country[] entries = this.entries;
        int entryCount = entries.length;
        PersistentMap groupMap = (PersistentMap) groups;
        StableArray mappedEntries = new StableArray(entries);
        // keep the checked country only while it is one of several entries
        found:
        {
            // With zero or one country the result is -1. With several, a nonzero checked id that
            // some entry has is kept; otherwise it becomes 0 without a city entry and -1 with one.
            // Example: ids [3, 8] with 8 checked keep 8, while 4 checked with a city entry gives
            // -1.
            if (entryCount != 0 && entryCount != 1) {
                if (selectedCountryId != 0) {
                    for (Country country : entries) {
                        if (country.id == selectedCountryId) {
                            break found;
                        }
                    }
                }
                selectedCountryId = cityEntry == null ? 0 : -1;
            } else {
                selectedCountryId = -1;
            }
        }
        boolean isDetectedInFilter = citiesViewModel.detectedInFilter;
        boolean isFiltered = searchResult.isFiltered;
        boolean canShowBottomSheet = searchResult.canShowBottomSheet;
        // The checked city id becomes this.cityId, and the new groups, entries, group index,
        // position, checked country and filter flags replace the old ones.
        return CitiesState.copy(updateState, groupMap, 0.0f, false, null, mappedEntries, groupIndex, cityPosition, null, this.cityId, selectedCountryId, null, false, false, false, false, isDetectedInFilter, false, false, false, isFiltered, canShowBottomSheet, false, null, false, false, false, null, 264682638);
    }
}
