/*
 * Calls the top-level BorderStroke factory from Java: the width goes in as a raw Dp float and the
 * colour as its packed long, unlike BorderStrokeJvm.new_, which takes a Brush, and the result is
 * an ordinary BorderStroke object.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.BorderStrokeKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class BorderStrokeKtJvm {

    private static final MethodHandle BORDERSTROKE_CXLIE8U = Jvm.find(androidx.compose.foundation.BorderStrokeKt.class, "BorderStroke-cXLIe8U", androidx.compose.foundation.BorderStroke.class, float.class, long.class);

    public static androidx.compose.foundation.BorderStroke BorderStroke_cXLIe8U(float p0, long p1) {
        try {
            return (androidx.compose.foundation.BorderStroke) BORDERSTROKE_CXLIE8U.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private BorderStrokeKtJvm() {
    }
}
