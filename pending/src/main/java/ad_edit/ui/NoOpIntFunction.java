package ad_edit.ui;

public final class NoOpIntFunction extends b9.case_ implements a9.for_ {
    public static final NoOpIntFunction INSTANCE = new NoOpIntFunction(1);

    public NoOpIntFunction(int n) {
        super(n);
    }

    @Override
    public final Object invoke(Object value) {
        ((Number)value).intValue();
        // A null or non-Number argument throws. Otherwise nothing happens.
        return p8.Byte.a;
    }
}
