/*
 * Reads the top and bottom padding of a PaddingValues instance as raw Dp floats. Both wrappers use
 * virtual method handles resolved once when the class initializes, and the instance is passed as
 * the receiver.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.layout.PaddingValues whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class PaddingValuesJvm {

    private static final MethodHandle CALCULATEBOTTOMPADDING_D9EJ5FM = Jvm.findVirtual(androidx.compose.foundation.layout.PaddingValues.class, "calculateBottomPadding-D9Ej5fM", float.class);

    /**
     * The result is a Dp in unboxed float form, so callers compare or add it as a float. The call
     * needs only the receiver, with no further arguments.
     */
    public static float calculateBottomPadding_D9Ej5fM(androidx.compose.foundation.layout.PaddingValues receiver) {
        try {
            return (float) CALCULATEBOTTOMPADDING_D9EJ5FM.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle CALCULATETOPPADDING_D9EJ5FM = Jvm.findVirtual(androidx.compose.foundation.layout.PaddingValues.class, "calculateTopPadding-D9Ej5fM", float.class);

    public static float calculateTopPadding_D9Ej5fM(androidx.compose.foundation.layout.PaddingValues receiver) {
        try {
            return (float) CALCULATETOPPADDING_D9EJ5FM.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private PaddingValuesJvm() {
    }
}
