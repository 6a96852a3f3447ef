/*
 * Maps a CitiesState to a copy refreshed from the lazy list: the visible cities and anchor offset
 * are recomputed by the view model, and the scroll position and item count are kept or, when
 * isReversed, reset.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyListState;
import app.common.StableArray;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollListUpdater extends Lambda implements Function1 {
    public final boolean isReversed;
    public final CitySearchViewModel cityState;
    public final LazyListState lazyState;
    public final StableArray state;
    public final float offset;

    public ScrollListUpdater(boolean z,
                             CitySearchViewModel citySearchViewModel,
                             LazyListState lazyListState,
                             StableArray visibleLetters,
                             float f) {
        super(1);
        this.isReversed = z;
        this.cityState = citySearchViewModel;
        this.lazyState = lazyListState;
        this.state = visibleLetters;
        this.offset = f;
    }

    @Override
    public final Object invoke(Object obj) {
        CitiesState it2 = (CitiesState) obj;
        // With isReversed true the copy gets position -1 and count 0; otherwise position and
        // itemCountToScroll are copied from the input unchanged.
        int i = this.isReversed ? -1 : it2.position;
        int items = this.isReversed ? 0 : it2.itemCountToScroll;
        CitySearchViewModel citySearchViewModel = this.cityState;
        LazyListState lazyListState = this.lazyState;
        // Computed on every call from the list state as it is at that moment.
        StableArray visibleCities = citySearchViewModel.getVisibleCities(lazyListState);
        // The anchor offset goes in the slot OffsetTracker fills; here the letter array is passed
        // where OffsetTracker passes null.
        return CitiesState.copy(it2, null, citySearchViewModel.getAnchorOffset(this.state, lazyListState, this.offset), false, visibleCities, null, i, items, null, 0, 0, null, false, false, false, false, false, false, false, false, false, false, false, null, false, false, false, null, 268435349);
    }
}
