/*
 * Converts between a CornerRadius object and the raw long that Kotlin passes in its place, through
 * handles resolved when the class initializes. box_impl wraps a long in a new object and
 * unbox_impl reads it back, so unbox_impl(box_impl(v)) returns v.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.geometry.CornerRadius whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class CornerRadiusJvm {

    private static final MethodHandle UNBOX_IMPL = Jvm.findVirtual(androidx.compose.ui.geometry.CornerRadius.class, "unbox-impl", long.class);

    public static long unbox_impl(androidx.compose.ui.geometry.CornerRadius receiver) {
        try {
            return (long) UNBOX_IMPL.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * This handle is static, unlike the virtual one above, because boxing has no receiver yet.
     */
    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.geometry.CornerRadius.class, "box-impl", androidx.compose.ui.geometry.CornerRadius.class, long.class);

    public static androidx.compose.ui.geometry.CornerRadius box_impl(long p0) {
        try {
            return (androidx.compose.ui.geometry.CornerRadius) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private CornerRadiusJvm() {
    }
}
