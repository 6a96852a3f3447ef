package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModeLambda extends Lambda implements Function0 {
    public final int mode;
    public final int value;

    /**
     * Arguments arrive value first and mode second, the reverse of the field order.
     */
    public ModeLambda(int i, int i2) {
        super(0);
        this.mode = i2;
        this.value = i;
    }

    // Mode 0 reports whether the value is positive, any other mode returns the value itself
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(this.value > 0);
            default:
                return Integer.valueOf(this.value);
        }
    }
}
