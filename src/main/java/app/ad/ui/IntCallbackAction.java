/*
 * Binds an int to a one-argument callback so that it can be passed as a no-argument action. invoke
 * calls dispatch, which boxes the index and passes it to callback. Every classId takes the same
 * path.
 */
package app.ad.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntCallbackAction extends Lambda implements Function0 {
    public final int classId;
    public final Function1 $callback;
    public final int $index;

    /**
     * The index comes first and the id second, unlike the field order; the image strip passes
     * index, 0 and the callback.
     */
    public IntCallbackAction(int i2, int classId, Function1 function1) {
        super(0);
        this.classId = classId;
        this.$callback = function1;
        this.$index = i2;
    }

    public final void dispatch() {
        Function1 callback = this.$callback;
        int index = this.$index;
        switch (this.classId) {
            case 0:
                callback.invoke(Integer.valueOf(index));
                return;
            case 1:
                callback.invoke(Integer.valueOf(index));
                return;
            default:
                callback.invoke(Integer.valueOf(index));
                return;
        }
    }

    @Override // a9.Function0
    public final Object invoke() {
        kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                dispatch();
                return unit2;
            case 1:
                dispatch();
                return unit2;
            default:
                dispatch();
                return unit2;
        }
    }
}
