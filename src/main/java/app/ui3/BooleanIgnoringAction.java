/*
 * Takes one Boolean argument, unboxes it and throws the value away, then returns Unit. The static
 * instance is built once when the class loads and is meant to be reused.
 */
package app.ui3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BooleanIgnoringAction extends Lambda implements Function1 {
    public static final BooleanIgnoringAction instance;

    static {
        BooleanIgnoringAction requestFocusPrompt;
        requestFocusPrompt = new BooleanIgnoringAction(1);
        instance = requestFocusPrompt;
    }

    public BooleanIgnoringAction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
