/*
 * Shared no-argument function that does nothing and returns Unit; the 0 passed to the Lambda base
 * is its arity.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction2 extends Lambda implements Function0 {
    public static final EmptyAction2 instance = new EmptyAction2(0);

    public EmptyAction2(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
