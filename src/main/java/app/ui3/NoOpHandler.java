package app.ui3;

import event.ValueEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A shared instance that ignores its argument. The cast still throws for a value that is not a
 * ValueEvent.
 */
public final class NoOpHandler extends Lambda implements Function1 {
    public static final NoOpHandler instance = new NoOpHandler(1);

    public NoOpHandler(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        ValueEvent screenState = (ValueEvent) obj;
        return Unit.INSTANCE;
    }
}
