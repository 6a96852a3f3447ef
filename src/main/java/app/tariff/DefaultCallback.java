/*
 * Holds one shared no-argument function that returns Unit and does nothing, reused wherever a
 * callback must be given but no work is needed.
 */
package app.tariff;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultCallback extends Lambda implements Function0 {
    public static final DefaultCallback INSTANCE = new DefaultCallback(0);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public DefaultCallback(int arity) {
        super(arity);
    }
}
