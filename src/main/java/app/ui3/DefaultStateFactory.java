package app.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.model.City;

public final class DefaultStateFactory extends Lambda implements Function0 {
    public static final DefaultStateFactory instance;

    static {
        DefaultStateFactory defaultStateFactory = new DefaultStateFactory(0);
        instance = defaultStateFactory;
    }

    public DefaultStateFactory(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Returns a new City on every call. Mask 255 marks all eight arguments as defaulted,
        // so the zeros and nulls passed are ignored.
        City cityInfo = new City(0, null, 0.0d, 0.0d, null, 0, null, null, 255, null);
        return cityInfo;
    }
}
