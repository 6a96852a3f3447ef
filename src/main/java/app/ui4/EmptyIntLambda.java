/*
 * Provides a shared one-argument callback that does nothing with its argument beyond reading it as
 * an int, and returns Unit.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyIntLambda extends Lambda implements Function1 {
    public static final EmptyIntLambda INSTANCE = new EmptyIntLambda(1);

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }

    public EmptyIntLambda(int arity) {
        super(arity);
    }
}
