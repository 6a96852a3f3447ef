package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.DpSize.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class DpSizeCompanionJvm {

    private static final MethodHandle GETZERO_MYXV2XQ = Jvm.findVirtual(androidx.compose.ui.unit.DpSize.Companion.class, "getZero-MYxV2XQ", long.class).bindTo(androidx.compose.ui.unit.DpSize.Companion);

    public static long getZero_MYxV2XQ() {
        try {
            return (long) GETZERO_MYXV2XQ.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private DpSizeCompanionJvm() {
    }
}
