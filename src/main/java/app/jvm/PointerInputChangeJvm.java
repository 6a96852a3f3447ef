package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.input.pointer.PointerInputChange whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class PointerInputChangeJvm {

    private static final MethodHandle GETID_J3ICETQ = Jvm.findVirtual(androidx.compose.ui.input.pointer.PointerInputChange.class, "getId-J3iCeTQ", long.class);

    /** The change's PointerId, unboxed. */
    public static long getId_J3iCeTQ(androidx.compose.ui.input.pointer.PointerInputChange receiver) {
        try {
            return (long) GETID_J3ICETQ.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETPOSITION_F1C5BW0 = Jvm.findVirtual(androidx.compose.ui.input.pointer.PointerInputChange.class, "getPosition-F1C5BW0", long.class);

    /** The change's position (an Offset), unboxed. */
    public static long getPosition_F1C5BW0(androidx.compose.ui.input.pointer.PointerInputChange receiver) {
        try {
            return (long) GETPOSITION_F1C5BW0.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private PointerInputChangeJvm() {
    }
}
