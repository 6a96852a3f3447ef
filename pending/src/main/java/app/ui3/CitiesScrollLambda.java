package app.ui3;

import androidx.compose.foundation.lazy.LazyListState;

import app.ui6.ParcelableArray;

/**
 * Called with the list state and a scrolling flag. Visible cities are read from that list state
 * before the updater is built and applied to the view model.
 */
public final class CitiesScrollLambda extends b9.case_ implements a9.new_ {

    public final CitiesSearchViewModel viewModel;
    public final float shadowHeight;

    public CitiesScrollLambda(final CitiesSearchViewModel viewModel, final float shadowHeight) {
        super(2);
        this.viewModel = viewModel;
        this.shadowHeight = shadowHeight;
    }

    @Override
    public Object invoke(final Object state, final Object isScrolling) {
        LazyListState listState = (LazyListState) state;
        boolean scrolling = (Boolean) isScrolling;
        float shadowDepth = this.shadowHeight;
        CitiesSearchViewModel vm = this.viewModel;
        ParcelableArray visible = vm.getVisibleCities(listState);
        ScrollListUpdater updater = new ScrollListUpdater(scrolling, vm, listState, visible, shadowDepth);
        vm.updateState(updater);
        return p8.Byte.a;
    }
}
