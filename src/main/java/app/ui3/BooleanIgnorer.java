/*
 * Shared one-argument function that unboxes a Boolean and returns Unit with no other effect; a
 * non-Boolean or null argument throws.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanIgnorer extends Lambda implements Function1 {
    public static final BooleanIgnorer instance = new BooleanIgnorer(1);

    public BooleanIgnorer(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
