package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.Dp.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class DpCompanionJvm {

    private static final MethodHandle GETUNSPECIFIED_D9EJ5FM = Jvm.findVirtual(androidx.compose.ui.unit.Dp.Companion.class, "getUnspecified-D9Ej5fM", float.class).bindTo(androidx.compose.ui.unit.Dp.Companion);

    public static float getUnspecified_D9Ej5fM() {
        try {
            return (float) GETUNSPECIFIED_D9EJ5FM.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private DpCompanionJvm() {
    }
}
