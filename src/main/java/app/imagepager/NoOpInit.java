/*
 * AdScaffold uses INSTANCE as the type callback when defaultsMask bit 256 is set; invoke only
 * returns Unit.
 */
package app.imagepager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Callback that does nothing.
public final class NoOpInit extends Lambda implements Function0 {
    public static final NoOpInit INSTANCE = new NoOpInit(0);

    public NoOpInit(int arity) {
        super(arity);
    }

    public Object invoke() {
        return Unit.INSTANCE;
    }
}
