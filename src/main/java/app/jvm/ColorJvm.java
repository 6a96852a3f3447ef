/*
 * Converts between Color objects and their packed long form, and runs Color's inline-class helpers
 * on the raw long: box_impl and unbox_impl convert each way, copy builds a changed colour,
 * equals_impl0 compares two raw values, and toString_impl renders one. All but unbox_impl are
 * static handles on raw longs; unbox_impl takes a Color receiver.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.graphics.Color whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ColorJvm {

    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.graphics.Color.class, "box-impl", androidx.compose.ui.graphics.Color.class, long.class);

    public static androidx.compose.ui.graphics.Color box_impl(long p0) {
        try {
            return (androidx.compose.ui.graphics.Color) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle COPY_WMQWZ5C_DEFAULT = Jvm.find(androidx.compose.ui.graphics.Color.class, "copy-wmQWz5c$default", long.class, long.class, float.class, float.class, float.class, float.class, int.class, java.lang.Object.class);

    /**
     * p0 is the colour to copy, p1 to p4 are alpha, red, green and blue, and p5 is the mask whose
     * set bits keep that channel from p0 instead; with mask 14 only alpha changes.
     */
    public static long copy_wmQWz5c$default(long p0, float p1, float p2, float p3, float p4, int p5, java.lang.Object p6) {
        try {
            return (long) COPY_WMQWZ5C_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle EQUALS_IMPL0 = Jvm.find(androidx.compose.ui.graphics.Color.class, "equals-impl0", boolean.class, long.class, long.class);

    public static boolean equals_impl0(long p0, long p1) {
        try {
            // Compares the raw longs directly, so no Color objects are made for the check.
            return (boolean) EQUALS_IMPL0.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle TOSTRING_IMPL = Jvm.find(androidx.compose.ui.graphics.Color.class, "toString-impl", java.lang.String.class, long.class);

    public static java.lang.String toString_impl(long p0) {
        try {
            return (java.lang.String) TOSTRING_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle UNBOX_IMPL = Jvm.findVirtual(androidx.compose.ui.graphics.Color.class, "unbox-impl", long.class);

    public static long unbox_impl(androidx.compose.ui.graphics.Color receiver) {
        try {
            return (long) UNBOX_IMPL.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ColorJvm() {
    }
}
