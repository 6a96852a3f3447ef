/*
 * Shared two-argument callback for a list state and a boolean that returns Unit without reading
 * either value.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScrollStateListener extends Lambda implements Function2 {
    public static final ScrollStateListener INSTANCE = new ScrollStateListener(2);

    public ScrollStateListener(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts still run. A non-LazyListState first argument throws ClassCastException, and a
        // null second argument throws NullPointerException when unboxed.
        LazyListState lazyListState = (LazyListState) obj;
        ((Boolean) obj2).booleanValue();
        return Unit.INSTANCE;
    }
}
