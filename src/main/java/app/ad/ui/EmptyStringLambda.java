/*
 * A three-argument function that ignores its arguments and returns Unit; INSTANCE is one shared
 * object built with arity 3.
 */
package app.ad.ui;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class EmptyStringLambda extends Lambda implements Function3 {
    public static final EmptyStringLambda INSTANCE = new EmptyStringLambda(3);

    public EmptyStringLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return kotlin.Unit.INSTANCE;
    }
}
