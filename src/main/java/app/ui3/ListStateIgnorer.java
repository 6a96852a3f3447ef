/*
 * Shared one-argument function that casts its argument to LazyListState and returns Unit with no
 * other effect; another type throws ClassCastException.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListStateIgnorer extends Lambda implements Function1 {
    public static final ListStateIgnorer instance = new ListStateIgnorer(1);

    public ListStateIgnorer(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListState lazyListState = (LazyListState) obj;
        return Unit.INSTANCE;
    }
}
