package app.ui3;

import a9.Function0;
import b9.Lambda;
import p8.Unit;

/**
 * Shared callback that does nothing and returns Unit. Reuse instance rather than creating new
 * objects.
 */
public final class VoidAction extends Lambda implements Function0 {
    public static final VoidAction instance;

    static {
        VoidAction voidAction = new VoidAction(0);
        instance = voidAction;
    }

    public VoidAction(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
