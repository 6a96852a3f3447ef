/*
 * A zero-argument function object that does nothing and returns Unit when invoked; callers share
 * the single INSTANCE.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyLambda extends Lambda implements Function0 {
    /**
     * Shared instance; invoking it only returns Unit.INSTANCE.
     */
    public static final EmptyLambda INSTANCE = new EmptyLambda(0);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * i is the arity passed to Lambda, and INSTANCE passes 0.
     */
    public EmptyLambda(int i) {
        super(i);
    }
}
