/*
 * Works on Dp values as raw floats: compares two, formats one as text, and wraps one in a Dp
 * object. The handles are static and are resolved when the class initializes, so a missing member
 * fails that initialization with the LinkageError that Jvm raises.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.Dp whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class DpJvm {

    /**
     * Takes both sides unboxed, so no Dp object is made to compare two floats.
     */
    private static final MethodHandle EQUALS_IMPL0 = Jvm.find(androidx.compose.ui.unit.Dp.class, "equals-impl0", boolean.class, float.class, float.class);

    public static boolean equals_impl0(float p0, float p1) {
        try {
            return (boolean) EQUALS_IMPL0.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle TOSTRING_IMPL = Jvm.find(androidx.compose.ui.unit.Dp.class, "toString-impl", java.lang.String.class, float.class);

    public static java.lang.String toString_impl(float p0) {
        try {
            return (java.lang.String) TOSTRING_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Returns a Dp object built from a float, for callers that need the boxed form.
     */
    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.unit.Dp.class, "box-impl", androidx.compose.ui.unit.Dp.class, float.class);

    public static androidx.compose.ui.unit.Dp box_impl(float p0) {
        try {
            return (androidx.compose.ui.unit.Dp) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private DpJvm() {
    }
}
