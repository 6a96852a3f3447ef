package app.ui4;

import functions.Function1;
import lambdas.LambdaBase;
import unit.UnitValue;

/**
 * Shared Boolean callback that does nothing. A null argument throws a NullPointerException on
 * unboxing.
 */
public final class BooleanNoopCallback extends LambdaBase implements Function1 {
    public static final BooleanNoopCallback INSTANCE = new BooleanNoopCallback(1);

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return UnitValue.INSTANCE;
    }

    public BooleanNoopCallback(int i) {
        super(i);
    }
}
