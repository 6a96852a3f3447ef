/*
 * AdScaffold uses INSTANCE as the onDismiss callback when defaultsMask bit 512 is set; invoke
 * ignores both arguments and returns Unit.
 */
package app.imagepager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Two-argument callback that ignores its arguments.
public final class StringPairIgnore extends Lambda implements Function2 {
    public static final StringPairIgnore INSTANCE = new StringPairIgnore(2);

    public StringPairIgnore(int arity) {
        super(arity);
    }

    public Object invoke(Object obj, Object obj2) {
        return Unit.INSTANCE;
    }
}
