package ad_edit.ui;

/**
 * Shared do-nothing callback that ignores all state and returns p8.Byte.a.
 */
public final class NoOpAction3 extends b9.case_ implements a9.do_ {
    public static final NoOpAction3 INSTANCE = new NoOpAction3(0);

    public NoOpAction3(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return p8.Byte.a;
    }
}
