package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.ConstraintsKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ConstraintsKtJvm {

    private static final MethodHandle CONSTRAINHEIGHT_K40F9XA = Jvm.find(androidx.compose.ui.unit.ConstraintsKt.class, "constrainHeight-K40F9xA", int.class, long.class, int.class);

    public static int constrainHeight_K40F9xA(long p0, int p1) {
        try {
            return (int) CONSTRAINHEIGHT_K40F9XA.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }
}
