/*
 * Called with a LazyListState and a scrolling flag. It asks the view model which cities are
 * visible in that list state, then pushes a ScrollListUpdater built from those values and the
 * shadow height captured at construction.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyListState;

import app.common.StableArray;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CitiesScrollLambda extends Lambda implements Function2 {

    public final CitySearchViewModel viewModel;
    public final float shadowHeight;

    public CitiesScrollLambda(final CitySearchViewModel viewModel, final float shadowHeight) {
        super(2);
        this.viewModel = viewModel;
        this.shadowHeight = shadowHeight;
    }

    @Override
    public Object invoke(final Object state, final Object isScrolling) {
        LazyListState listState = (LazyListState) state;
        boolean scrolling = (Boolean) isScrolling;
        float shadowDepth = this.shadowHeight;
        CitySearchViewModel vm = this.viewModel;
        // The visible set is computed before the updater is built, so the updater works from a
        // snapshot of this one call's list state.
        StableArray visible = vm.getVisibleCities(listState);
        ScrollListUpdater updater = new ScrollListUpdater(scrolling, vm, listState, visible, shadowDepth);
        vm.updateState(updater);
        return Unit.INSTANCE;
    }
}
