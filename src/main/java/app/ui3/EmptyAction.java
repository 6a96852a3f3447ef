/*
 * No-argument callback that does nothing and returns Unit. One instance is built in the static
 * initializer and shared wherever a no-op is needed.
 */
package app.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction instance;

    static {
        EmptyAction emptyAction = new EmptyAction(0);
        instance = emptyAction;
    }

    public EmptyAction(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
