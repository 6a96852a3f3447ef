/*
 * A zero-argument Kotlin function object; the shared Instance, built with arity 0, returns a boxed
 * float 1.0 on every call.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OneFloatProvider extends Lambda implements Function0 {
    public static final OneFloatProvider Instance = new OneFloatProvider(0);

    @Override
    public final Object invoke() {
        return Float.valueOf(1.0f);
    }

    public OneFloatProvider(int arity) {
        super(arity);
    }
}
