/*
 * Zero-argument function with no effect that returns Unit; instance is a shared singleton of arity
 * 0.
 */
package ad_edit.ui;

public final class UnitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UnitLambda instance = new UnitLambda(0);

    public UnitLambda(int kind) {
        super(kind);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
