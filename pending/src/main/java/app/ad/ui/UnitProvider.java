package app.ad.ui;

/**
 * A zero-argument function that does nothing and returns p8.Byte.a. One shared instance is enough.
 */
public final class UnitProvider extends b9.case_ implements a9.do_ {
    public static final UnitProvider INSTANCE = new UnitProvider(0);

    public UnitProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return p8.Byte.a;
    }
}
