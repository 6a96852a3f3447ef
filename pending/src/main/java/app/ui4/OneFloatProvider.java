package app.ui4;

/**
 * Returns a boxed 1.0f on every call and holds no state.
 */
public final class OneFloatProvider extends b9.case_ implements a9.do_ {
    public static final OneFloatProvider Instance = new OneFloatProvider(0);

    @Override
    public final Object invoke() {
        return Float.valueOf(1.0f);
    }

    public OneFloatProvider(int arity) {
        super(arity);
    }
}
