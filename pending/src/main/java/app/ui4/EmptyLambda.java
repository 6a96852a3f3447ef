package app.ui4;

public final class EmptyLambda extends b9.case_ implements a9.do_ {
    /**
     * Shared instance; invoking it only returns p8.Byte.a.
     */
    public static final EmptyLambda INSTANCE = new EmptyLambda(0);

    @Override
    public final Object invoke() {
        return p8.Byte.a;
    }

    public EmptyLambda(int i) {
        super(i);
    }
}
