/*
 * Zero-argument function with no effect that returns Unit; instance is a shared singleton of arity
 * 0.
 */
package ad_edit.ui;

public final class NoopLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoopLambda instance = new NoopLambda(0);

    public NoopLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
