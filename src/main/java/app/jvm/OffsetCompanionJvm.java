package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.geometry.Offset.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class OffsetCompanionJvm {

    private static final MethodHandle GETZERO_F1C5BW0 = Jvm.findVirtual(androidx.compose.ui.geometry.Offset.Companion.class, "getZero-F1C5BW0", long.class).bindTo(androidx.compose.ui.geometry.Offset.Companion);

    public static long getZero_F1C5BW0() {
        try {
            return (long) GETZERO_F1C5BW0.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private OffsetCompanionJvm() {
    }
}
