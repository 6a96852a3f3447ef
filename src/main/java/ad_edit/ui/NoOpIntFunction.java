/*
 * One-argument function that unboxes its argument as a Number, throwing on null or on a
 * non-number, then returns Unit.
 */
package ad_edit.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntFunction extends Lambda implements Function1 {
    public static final NoOpIntFunction INSTANCE = new NoOpIntFunction(1);

    public NoOpIntFunction(int n) {
        super(n);
    }

    @Override
    public final Object invoke(Object value) {
        ((Number)value).intValue();
        return Unit.INSTANCE;
    }
}
