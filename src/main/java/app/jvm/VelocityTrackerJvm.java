package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.input.pointer.util.VelocityTracker whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class VelocityTrackerJvm {

    private static final MethodHandle ADDPOSITION_UV8P0NA = Jvm.findVirtual(androidx.compose.ui.input.pointer.util.VelocityTracker.class, "addPosition-Uv8p0NA", void.class, long.class, long.class);

    public static void addPosition_Uv8p0NA(androidx.compose.ui.input.pointer.util.VelocityTracker receiver, long p0, long p1) {
        try {
            ADDPOSITION_UV8P0NA.invokeExact(receiver, p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private VelocityTrackerJvm() {
    }
}
