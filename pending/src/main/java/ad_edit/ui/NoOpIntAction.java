package ad_edit.ui;

/**
 * The argument must be a Number even though it is discarded. A null argument throws
 * NullPointerException, and any other type throws ClassCastException.
 */
public final class NoOpIntAction extends b9.case_ implements a9.for_ {
    public static final NoOpIntAction INSTANCE = new NoOpIntAction(1);

    public NoOpIntAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        return p8.Byte.a;
    }
}
