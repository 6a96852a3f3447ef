/*
 * Zero-argument no-op: invoke returns Unit with no side effects, and callers share the static
 * instance created at class load.
 */
package app.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class VoidAction extends Lambda implements Function0 {
    public static final VoidAction instance;

    static {
        VoidAction voidAction = new VoidAction(0);
        instance = voidAction;
    }

    public VoidAction(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
