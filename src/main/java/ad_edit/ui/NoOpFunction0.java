/*
 * Shared Function0 whose invoke does nothing and returns Unit; since it holds no state, INSTANCE
 * serves every caller.
 */
package ad_edit.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpFunction0 extends Lambda implements Function0 {
    public static final NoOpFunction0 INSTANCE = new NoOpFunction0(0);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpFunction0(int n) {
        super(n);
    }

}
