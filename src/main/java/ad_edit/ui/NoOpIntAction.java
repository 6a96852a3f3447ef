/*
 * Accepts one boxed number, unboxes it and discards it, then returns Unit. A non-Number argument
 * throws ClassCastException and null throws NullPointerException.
 */
package ad_edit.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntAction extends Lambda implements Function1 {
    public static final NoOpIntAction INSTANCE = new NoOpIntAction(1);

    public NoOpIntAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        return Unit.INSTANCE;
    }
}
