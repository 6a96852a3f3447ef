/*
 * Three-argument function that returns Unit and does nothing else, except cast each argument to
 * String, so an argument of another type throws ClassCastException while null passes.
 */
package ad_edit.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NoOpFunction3 extends Lambda implements Function3 {
    public static final NoOpFunction3 INSTANCE = new NoOpFunction3(3);

    public NoOpFunction3(int n) {
        super(n);
    }

    @Override
    public final Object invoke(Object value, Object value2, Object shouldUpdateContent) {
        value = (String)value;
        value2 = (String)value2;
        shouldUpdateContent = (String)shouldUpdateContent;
        return Unit.INSTANCE;
    }
}
