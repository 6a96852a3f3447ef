/*
 * A zero-argument callback whose invoke only returns Unit. One shared stateless INSTANCE serves
 * wherever an empty action is needed.
 */
package app.imagepager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Callback that does nothing.
public final class NoOpAction2 extends Lambda implements Function0 {
    public static final NoOpAction2 INSTANCE = new NoOpAction2(0);

    public NoOpAction2(int arity) {
        super(arity);
    }

    public Object invoke() {
        return Unit.INSTANCE;
    }
}
