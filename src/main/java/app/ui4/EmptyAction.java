/*
 * Provides one reusable Function0 that does nothing, held in EMPTY.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op action; invoke always returns Unit.INSTANCE.
 */
public final class EmptyAction  extends Lambda implements Function0{
    public static final EmptyAction EMPTY = new EmptyAction(0);

    @Override // Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * i0 is the Lambda arity; EMPTY passes 0, matching invoke's zero parameters.
     */
    public EmptyAction(int i0) {
        super(i0);
    }
}
