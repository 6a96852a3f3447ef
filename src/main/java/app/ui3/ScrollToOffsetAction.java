package app.ui3;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the list state at call time. It pairs it with the captured offset in a
 * ScrollListUpdater applied through updateState.
 */
public final class ScrollToOffsetAction extends Lambda implements Function1 {
    public final CitySearchViewModel viewModel;
    public final float offset;

    public ScrollToOffsetAction(CitySearchViewModel viewModel, float offset) {
        super(1);
        this.viewModel = viewModel;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object value) {
        LazyListState listState = (LazyListState) value;
        CitySearchViewModel viewModel = this.viewModel;
        viewModel.updateState(new ScrollListUpdater(false, viewModel, listState, null, offset));
        return Unit.INSTANCE;
    }
}
