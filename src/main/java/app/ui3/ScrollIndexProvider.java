/*
 * Supplies a scroll position read from a LazyListState, chosen by a variant fixed at construction.
 * Variant 1 gives the first visible item index. Variant 0, and any other variant, gives the pixel
 * offset within that first visible item. Each call reads the state afresh.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollIndexProvider extends Lambda implements Function0 {
    public final int variant;
    public final LazyListState listState;

    public ScrollIndexProvider(LazyListState listState, int variant) {
        super(0);
        this.variant = variant;
        this.listState = listState;
    }

    public final Integer value() {
        int variant = this.variant;
        LazyListState listState = this.listState;
        // For example, variant 2 falls to default and returns the offset, the same as variant 0.
        switch (variant) {
            case 0:
                return Integer.valueOf(listState.getFirstVisibleItemScrollOffset());
            case 1:
                return Integer.valueOf(listState.getFirstVisibleItemIndex());
            default:
                return Integer.valueOf(listState.getFirstVisibleItemScrollOffset());
        }
    }

    @Override
    public final Object invoke() {
        // All branches call value, which does the variant dispatch, and return the boxed Integer.
        switch (variant) {
            case 0:
                return value();
            case 1:
                return value();
            default:
                return value();
        }
    }
}
