package app.ad.ui;

import a9.Function3;
import b9.Lambda;

/**
 * Three-argument callback that does nothing. INSTANCE can be shared because it has no state.
 */
public final class EmptyStringLambda extends Lambda implements Function3 {
    public static final EmptyStringLambda INSTANCE = new EmptyStringLambda(3);

    public EmptyStringLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return p8.Unit.INSTANCE;
    }
}
