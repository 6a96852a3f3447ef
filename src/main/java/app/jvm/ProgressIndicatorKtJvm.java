/*
 * Exposes the mangled CircularProgressIndicator composable to Java. Each argument is passed
 * unchanged to a method handle resolved once when the class initializes.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.ProgressIndicatorKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ProgressIndicatorKtJvm {

    private static final MethodHandle CIRCULARPROGRESSINDICATOR_LXG7B9W = Jvm.find(androidx.compose.material3.ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w", void.class, androidx.compose.ui.Modifier.class, long.class, float.class, long.class, int.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    /**
     * The two longs carry unboxed Color values and the float an unboxed Dp. p4 is a plain int,
     * followed by the Composer and two compiler-added flag ints.
     */
    public static void CircularProgressIndicator_LxG7B9w(androidx.compose.ui.Modifier p0, long p1, float p2, long p3, int p4, androidx.compose.runtime.Composer p5, int p6, int p7) {
        try {
            CIRCULARPROGRESSINDICATOR_LXG7B9W.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ProgressIndicatorKtJvm() {
    }
}
