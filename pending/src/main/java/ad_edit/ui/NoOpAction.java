package ad_edit.ui;

/**
 * Shared do-nothing callback that always returns p8.Byte.a.
 */
public final class NoOpAction extends b9.case_ implements a9.do_ {
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    public NoOpAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return p8.Byte.a;
    }
}
