package ad_edit.ui;

public final class NoOpFunction0 extends b9.case_ implements a9.do_ {
    public static final NoOpFunction0 INSTANCE = new NoOpFunction0(0);

    @Override
    public final Object invoke() {
        // Takes nothing and does nothing. Share INSTANCE.
        return p8.Byte.a;
    }

    public NoOpFunction0(int n) {
        super(n);
    }

}
