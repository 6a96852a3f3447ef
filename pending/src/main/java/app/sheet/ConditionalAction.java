package app.sheet;

import a9.do_;
import b9.case_;
import p8.Byte;

public final class ConditionalAction extends case_ implements do_ {

    public final boolean condition;
    public final do_ action;

    public ConditionalAction(do_ function0, boolean z) {
        super(0);
        this.condition = z;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // The condition is fixed when the object is built, so a given instance either always runs
        // the action or never does.
        if (this.condition) {
            this.action.invoke();
        }
        return Byte.a;
    }
}
