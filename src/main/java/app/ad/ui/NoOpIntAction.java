/*
 * A shared one-argument callback that unboxes its Number argument to int and returns Unit with no
 * other effect.
 */
package app.ad.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntAction extends Lambda implements Function1 {
    public static final NoOpIntAction INSTANCE = new NoOpIntAction(1);

    /**
     * Unboxing throws for a null or non-Number argument.
     */
    @Override // a9.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return kotlin.Unit.INSTANCE;
    }

    public NoOpIntAction(int i) {
        super(i);
    }
}
