package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * The content of a text field container that is given none: it emits nothing into the box.
 */
public final class EmptyScrollSpec extends Lambda implements Function3 {
    public static final EmptyScrollSpec INSTANCE = new EmptyScrollSpec();

    public EmptyScrollSpec() {
        super(3);
    }

    @Override
    public final Object invoke(Object boxScope, Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}
