/*
 * Function1 that unboxes its argument as a Number, discards the result and returns Unit; instance
 * is a shared singleton built with 1.
 */
package ad_edit.ui;

public final class IntUnitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IntUnitLambda instance = new IntUnitLambda(1);

    @Override
    public final Object invoke(final Object obj) {
        ((Number) obj).intValue();
        return kotlin.Unit.INSTANCE;
    }

    public IntUnitLambda(int kind) {
        super(kind);
    }
}
