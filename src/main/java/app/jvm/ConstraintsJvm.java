/*
 * Reaches four Constraints members from Java through handles that Jvm resolves once, when the
 * class initializes. Constraints travels as its raw long: unbox_impl turns a boxed Constraints
 * into that long, and the other three methods take it as their first argument. Each call goes
 * through invokeExact, so the cast on each result keeps the call's type equal to the handle's
 * type; a mismatch would fail with WrongMethodTypeException.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.Constraints whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ConstraintsJvm {

    /**
     * This is Kotlin's default-argument bridge. The long is the receiver's raw value and the next
     * four ints are the arguments. The fifth int is the mask, whose set bits take those arguments'
     * defaults, and the marker is passed as null.
     */
    private static final MethodHandle COPY_ZBE2FDA_DEFAULT = Jvm.find(androidx.compose.ui.unit.Constraints.class, "copy-Zbe2FdA$default", long.class, long.class, int.class, int.class, int.class, int.class, int.class, java.lang.Object.class);

    public static long copy_Zbe2FdA$default(long p0, int p1, int p2, int p3, int p4, int p5, java.lang.Object p6) {
        try {
            return (long) COPY_ZBE2FDA_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETMAXHEIGHT_IMPL = Jvm.find(androidx.compose.ui.unit.Constraints.class, "getMaxHeight-impl", int.class, long.class);

    public static int getMaxHeight_impl(long p0) {
        try {
            return (int) GETMAXHEIGHT_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETMAXWIDTH_IMPL = Jvm.find(androidx.compose.ui.unit.Constraints.class, "getMaxWidth-impl", int.class, long.class);

    public static int getMaxWidth_impl(long p0) {
        try {
            return (int) GETMAXWIDTH_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle UNBOX_IMPL = Jvm.findVirtual(androidx.compose.ui.unit.Constraints.class, "unbox-impl", long.class);

    public static long unbox_impl(androidx.compose.ui.unit.Constraints receiver) {
        try {
            return (long) UNBOX_IMPL.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ConstraintsJvm() {
    }
}
