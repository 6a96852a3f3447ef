/*
 * Six shared no-argument callbacks whose invoke has no effect and returns Unit, for use wherever a
 * Function0 that does nothing is needed.
 */
package app.ad.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdActions extends Lambda implements Function0 {
    public static final AdActions Instance0 = new AdActions(0);
    public static final AdActions Instance1 = new AdActions(1);
    public static final AdActions Instance2 = new AdActions(2);
    public static final AdActions Instance3 = new AdActions(3);
    public static final AdActions Instance4 = new AdActions(4);
    public static final AdActions Instance5 = new AdActions(5);

    public AdActions(int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override // a9.Function0
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
