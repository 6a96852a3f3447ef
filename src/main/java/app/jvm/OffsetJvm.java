/*
 * Lets Java read and combine Compose Offsets kept as raw long values, the unboxed form Kotlin uses
 * for this value class. It also converts between that raw form and a boxed Offset object: box_impl
 * and unbox_impl turn one form into the other, and the remaining wrappers work on the raw long
 * directly. Each wrapper calls a method handle resolved once when the class initializes.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.geometry.Offset whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class OffsetJvm {

    /**
     * The static helpers take the packed long itself and not an Offset object. A value from
     * unbox_impl or from PointerInputChange's getPosition wrapper can therefore be passed straight
     * in.
     */
    private static final MethodHandle GETDISTANCE_IMPL = Jvm.find(androidx.compose.ui.geometry.Offset.class, "getDistance-impl", float.class, long.class);

    /**
     * Returns the packed offset's distance from the origin, which the target computes from its x
     * and y.
     */
    public static float getDistance_impl(long p0) {
        try {
            return (float) GETDISTANCE_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETX_IMPL = Jvm.find(androidx.compose.ui.geometry.Offset.class, "getX-impl", float.class, long.class);

    public static float getX_impl(long p0) {
        try {
            return (float) GETX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETY_IMPL = Jvm.find(androidx.compose.ui.geometry.Offset.class, "getY-impl", float.class, long.class);

    public static float getY_impl(long p0) {
        try {
            return (float) GETY_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle UNBOX_IMPL = Jvm.findVirtual(androidx.compose.ui.geometry.Offset.class, "unbox-impl", long.class);

    /**
     * The Offset object is the handle's receiver. The result is the same packed long that the
     * static helpers in this class expect.
     */
    public static long unbox_impl(androidx.compose.ui.geometry.Offset receiver) {
        try {
            return (long) UNBOX_IMPL.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle PLUS_MK_HZ9U = Jvm.find(androidx.compose.ui.geometry.Offset.class, "plus-MK-Hz9U", long.class, long.class, long.class);

    /**
     * Adds two packed offsets and returns the packed sum, so the result can feed further calls
     * here without boxing.
     */
    public static long plus_MK_Hz9U(long p0, long p1) {
        try {
            return (long) PLUS_MK_HZ9U.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.geometry.Offset.class, "box-impl", androidx.compose.ui.geometry.Offset.class, long.class);

    /**
     * Wraps a packed long in an Offset object for APIs that need the boxed form.
     */
    public static androidx.compose.ui.geometry.Offset box_impl(long p0) {
        try {
            return (androidx.compose.ui.geometry.Offset) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private OffsetJvm() {
    }
}
