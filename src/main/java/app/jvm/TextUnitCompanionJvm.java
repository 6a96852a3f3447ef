package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.TextUnit.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextUnitCompanionJvm {

    private static final MethodHandle GETUNSPECIFIED_XSAIIZE = Jvm.findVirtual(androidx.compose.ui.unit.TextUnit.Companion.class, "getUnspecified-XSAIIZE", long.class).bindTo(androidx.compose.ui.unit.TextUnit.Companion);

    public static long getUnspecified_XSAIIZE() {
        try {
            return (long) GETUNSPECIFIED_XSAIIZE.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextUnitCompanionJvm() {
    }
}
