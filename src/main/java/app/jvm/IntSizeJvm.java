/*
 * Converts between an IntSize object and the raw long that Kotlin passes in its place. box_impl
 * wraps a long in a new object and unbox_impl reads it back, so unbox_impl(box_impl(v)) returns v.
 * LayoutCoordinatesJvm.getSize_YbymL2g returns such a long.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.IntSize whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class IntSizeJvm {

    private static final MethodHandle UNBOX_IMPL = Jvm.findVirtual(androidx.compose.ui.unit.IntSize.class, "unbox-impl", long.class);

    public static long unbox_impl(androidx.compose.ui.unit.IntSize receiver) {
        try {
            return (long) UNBOX_IMPL.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.unit.IntSize.class, "box-impl", androidx.compose.ui.unit.IntSize.class, long.class);

    public static androidx.compose.ui.unit.IntSize box_impl(long p0) {
        try {
            return (androidx.compose.ui.unit.IntSize) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private IntSizeJvm() {
    }
}
