package ad_edit.ui;

/**
 * Shared do-nothing callback with zero arguments that always returns p8.Byte.a.
 */
public final class NoOpAction2 extends b9.case_ implements a9.do_ {
    public static final NoOpAction2 INSTANCE = new NoOpAction2(0);

    public NoOpAction2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return p8.Byte.a;
    }
}
