/*
 * A zero-argument callback that only returns Unit, holds no state, and is shared through the
 * single INSTANCE wherever an empty action fits.
 */
package app.imagepager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Callback that does nothing.
public final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback(0);

    public NoOpCallback(int arity) {
        super(arity);
    }

    public Object invoke() {
        return Unit.INSTANCE;
    }
}
