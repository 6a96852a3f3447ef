/*
 * Shared one-argument function that casts its argument to UiCity and returns Unit; another type
 * throws ClassCastException, null passes.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UiCityIgnorer extends Lambda implements Function1 {
    public static final UiCityIgnorer instance = new UiCityIgnorer(1);

    public UiCityIgnorer(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        UiCity uiCity = (UiCity) obj;
        return Unit.INSTANCE;
    }
}
