/*
 * A shared, stateless one-argument callback that unboxes its Boolean argument, discards it and
 * returns Unit.
 */
package app.ui4;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BooleanNoopCallback extends Lambda implements Function1 {
    public static final BooleanNoopCallback INSTANCE = new BooleanNoopCallback(1);

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }

    public BooleanNoopCallback(int i) {
        super(i);
    }
}
