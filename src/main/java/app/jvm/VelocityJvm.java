package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.Velocity whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class VelocityJvm {

    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.unit.Velocity.class, "box-impl", androidx.compose.ui.unit.Velocity.class, long.class);

    public static androidx.compose.ui.unit.Velocity box_impl(long p0) {
        try {
            return (androidx.compose.ui.unit.Velocity) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private VelocityJvm() {
    }
}
