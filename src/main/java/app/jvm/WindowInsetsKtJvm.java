/*
 * Builds WindowInsets through the default-argument form of a top-level factory that takes four
 * float values, so Java callers can leave some of them to Kotlin's defaults.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.layout.WindowInsetsKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class WindowInsetsKtJvm {

    private static final MethodHandle WINDOWINSETS_A9UJIT4_DEFAULT = Jvm.find(androidx.compose.foundation.layout.WindowInsetsKt.class, "WindowInsets-a9UjIt4$default", androidx.compose.foundation.layout.WindowInsets.class, float.class, float.class, float.class, float.class, int.class, java.lang.Object.class);

    /**
     * p4 is the mask, one bit per float in order. Passing only p0 and defaulting the other three
     * gives 0b1110, which is 14. p5 is passed through as given.
     */
    public static androidx.compose.foundation.layout.WindowInsets WindowInsets_a9UjIt4$default(float p0, float p1, float p2, float p3, int p4, java.lang.Object p5) {
        try {
            return (androidx.compose.foundation.layout.WindowInsets) WINDOWINSETS_A9UJIT4_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private WindowInsetsKtJvm() {
    }
}
