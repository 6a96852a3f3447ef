/*
 * Converts TextUnit values from their raw long form: getValue_impl reads the float magnitude
 * straight from the long, and box_impl wraps the long in a TextUnit object. Both handles are
 * resolved once, at class initialization.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.TextUnit whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextUnitJvm {

    /**
     * Static, so no TextUnit object is built; the float cast must stay so invokeExact matches.
     */
    private static final MethodHandle GETVALUE_IMPL = Jvm.find(androidx.compose.ui.unit.TextUnit.class, "getValue-impl", float.class, long.class);

    public static float getValue_impl(long p0) {
        try {
            return (float) GETVALUE_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.unit.TextUnit.class, "box-impl", androidx.compose.ui.unit.TextUnit.class, long.class);

    public static androidx.compose.ui.unit.TextUnit box_impl(long p0) {
        try {
            return (androidx.compose.ui.unit.TextUnit) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextUnitJvm() {
    }
}
