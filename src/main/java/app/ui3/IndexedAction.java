/*
 * Wraps an index and a one-argument callback as a no-argument function; calling it hands the
 * callback a value picked by the index, either a register.StateTransform constant or false.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedAction extends Lambda implements Function0 {
    public final int index;
    /**
     * Receives the single value chosen in dispatch; whatever it returns is ignored.
     */
    public final Function1 onAction;

    public IndexedAction(int index, Function1 onAction) {
        super(0);
        this.index = index;
        this.onAction = onAction;
    }

    /**
     * Indexes 4, 5 and 6 each map to their own StateTransform constant; every other index, for
     * example 1 or 7, sends false.
     */
    public final void dispatch() {
        int index = this.index;
        Function1 onAction = this.onAction;
        switch (index) {
            case 4:
                onAction.invoke(register.StateTransform.toInputPassword);
                return;
            case 5:
                onAction.invoke(register.StateTransform.toInputPhone);
                return;
            case 6:
                onAction.invoke(register.StateTransform.toGetPassword);
                return;
            default:
                onAction.invoke(false);
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch, the default included, calls dispatch and returns Unit.INSTANCE, so the
        // index only matters inside dispatch.
        switch (this.index) {
            case 1:
                dispatch();
                return Unit.INSTANCE;
            case 2:
                dispatch();
                return Unit.INSTANCE;
            case 3:
                dispatch();
                return Unit.INSTANCE;
            case 4:
                dispatch();
                return Unit.INSTANCE;
            case 5:
                dispatch();
                return Unit.INSTANCE;
            case 6:
                dispatch();
                return Unit.INSTANCE;
            default:
                dispatch();
                return Unit.INSTANCE;
        }
    }
}
