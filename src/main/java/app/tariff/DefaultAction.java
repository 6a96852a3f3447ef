/*
 * Holds one shared no-argument function that does nothing and returns Unit, for places that need a
 * callback but have nothing to run.
 */
package app.tariff;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultAction extends Lambda implements Function0 {
    public static final DefaultAction INSTANCE = new DefaultAction(0);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public DefaultAction(int arity) {
        super(arity);
    }
}
