/*
 * Shared no-argument callback that does nothing and returns Unit, for use wherever an action is
 * required.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction22 extends Lambda implements Function0 {
    /**
     * Single shared instance, so callers need not allocate a fresh empty action.
     */
    public static final NoOpAction22 INSTANCE = new NoOpAction22(0);

    public NoOpAction22(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
