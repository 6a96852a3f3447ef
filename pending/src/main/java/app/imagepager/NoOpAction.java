package app.imagepager;

/**
 * Zero-argument action that does nothing; INSTANCE is the shared copy.
 */
public final class NoOpAction extends b9.case_ implements a9.do_ {
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    @Override
    public final Object invoke() {
        return p8.Byte.a;
    }

    public NoOpAction(int i) {
        super(i);
    }
}
