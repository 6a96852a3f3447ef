package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the constructors of androidx.compose.foundation.text.KeyboardOptions that Java can't reach
 * (their value-class parameters make them synthetic).
 */
public final class KeyboardOptionsJvm {

    private static final MethodHandle NEW_DEFAULT = Jvm.findConstructor(androidx.compose.foundation.text.KeyboardOptions.class, int.class, boolean.class, int.class, int.class, int.class, kotlin.jvm.internal.DefaultConstructorMarker.class);

    /** capitalization, autoCorrect, keyboardType and imeAction; each set bit of defaults takes that argument's default. */
    public static androidx.compose.foundation.text.KeyboardOptions new_default(int p0, boolean p1, int p2, int p3, int defaults) {
        try {
            return (androidx.compose.foundation.text.KeyboardOptions) NEW_DEFAULT.invokeExact(p0, p1, p2, p3, defaults, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private KeyboardOptionsJvm() {
    }
}
