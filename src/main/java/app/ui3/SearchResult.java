package app.ui3;

import kotlinx.collections.immutable.PersistentMap;

/**
 * What a typed query gives the city list (CitySearchViewModel.buildSearchResult): the letter
 * groups to show and the list index to scroll to. canShowBottomSheet is set for a query of two
 * letters or more, when the screen may offer to add a city it doesn't know; isFiltered is set
 * while the groups hold the query's matches rather than the whole list.
 */
public final class SearchResult {
    public final PersistentMap groups;
    public final int index;
    public final boolean canShowBottomSheet;
    public final boolean isFiltered;

    public SearchResult(PersistentMap groups, int index, boolean canShowBottomSheet, boolean isFiltered) {
        this.groups = groups;
        this.index = index;
        this.canShowBottomSheet = canShowBottomSheet;
        this.isFiltered = isFiltered;
    }
}
