package ad_edit.ui;

/**
 * Zero-argument function that only returns Unit. Reuse the shared instance.
 */
public final class UnitLambda extends b9.Lambda implements a9.Function0 {
    public static final UnitLambda instance = new UnitLambda(0);

    public UnitLambda(int kind) {
        super(kind);
    }

    @Override
    public final Object invoke() {
        return p8.Unit.INSTANCE;
    }
}
