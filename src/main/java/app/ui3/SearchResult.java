package app.ui3;

import kotlinx.collections.immutable.PersistentMap;

/**
 * What a typed query gives the city list (CitySearchViewModel.buildSearchResult): the letter
 * groups to show and the list index to scroll to. flag2 is set for a query of two letters or
 * more, when the screen may offer to add a city it doesn't know; flag is set while the groups
 * hold the query's matches rather than the whole list.
 */
public final class SearchResult {
    public final PersistentMap groups;
    public final int index;
    public final boolean flag2;
    public final boolean flag;

    public SearchResult(PersistentMap groups, int index, boolean flag2, boolean flag) {
        this.groups = groups;
        this.index = index;
        this.flag2 = flag2;
        this.flag = flag;
    }
}
