package ad_edit.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Makes the object that AdEditConstants.lock hands out, on its first use.
 */
public final class LockInitializer extends Lambda implements Function0 {
    public static final LockInitializer instance = new LockInitializer();

    public LockInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Object();
    }
}
