/*
 * Zero-argument callback that runs the wrapped action only when the flag given at construction is
 * true, and returns Unit either way.
 */
package app.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ConditionalAction extends Lambda implements Function0 {

    public final boolean condition;
    public final Function0 action;

    /**
     * Arguments come as action then flag; both are fixed for the object's life.
     */
    public ConditionalAction(Function0 function0, boolean z) {
        super(0);
        this.condition = z;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        if (this.condition) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
