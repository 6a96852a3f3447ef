package app.tariff;

public final class NoOpLambda extends b9.case_ implements a9.do_ {
    /**
     * Shared instance; invoke takes no arguments and always returns p8.Byte.a.
     */
    public static final NoOpLambda INSTANCE = new NoOpLambda(0);

    public NoOpLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return p8.Byte.a;
    }
}
