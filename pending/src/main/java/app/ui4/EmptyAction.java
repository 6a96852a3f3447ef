package app.ui4;

/**
 * Shared no-op action; invoke always returns p8.Byte.a.
 */
public final class EmptyAction  extends b9.case_ implements a9.do_{
    public static final EmptyAction EMPTY = new EmptyAction(0);

    @Override // a9.do_
    public final Object invoke() {
        return p8.Byte.a;
    }

    public EmptyAction(int i0) {
        super(i0);
    }
}
