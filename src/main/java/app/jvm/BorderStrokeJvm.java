package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.BorderStroke whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class BorderStrokeJvm {

    private static final MethodHandle GETWIDTH_D9EJ5FM = Jvm.findVirtual(androidx.compose.foundation.BorderStroke.class, "getWidth-D9Ej5fM", float.class);

    public static float getWidth_D9Ej5fM(androidx.compose.foundation.BorderStroke receiver) {
        try {
            return (float) GETWIDTH_D9EJ5FM.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private BorderStrokeJvm() {
    }
}
