/*
 * Supplies three TextOverflow values to Java as raw ints through virtual getters on
 * TextOverflow.Companion, whose handles are bound to the companion object during class
 * initialization, so the public methods take no arguments.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.style.TextOverflow.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextOverflowCompanionJvm {

    /**
     * bindTo reads TextOverflow.Companion once, so each later call reuses the same bound receiver.
     */
    private static final MethodHandle GETCLIP_GIE3TQ8 = Jvm.findVirtual(androidx.compose.ui.text.style.TextOverflow.Companion.class, "getClip-gIe3tQ8", int.class).bindTo(androidx.compose.ui.text.style.TextOverflow.Companion);

    public static int getClip_gIe3tQ8() {
        try {
            // The int cast fixes the handle's expected return type; without it the call would be
            // typed Object and the method would not compile.
            return (int) GETCLIP_GIE3TQ8.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETELLIPSIS_GIE3TQ8 = Jvm.findVirtual(androidx.compose.ui.text.style.TextOverflow.Companion.class, "getEllipsis-gIe3tQ8", int.class).bindTo(androidx.compose.ui.text.style.TextOverflow.Companion);

    public static int getEllipsis_gIe3tQ8() {
        try {
            return (int) GETELLIPSIS_GIE3TQ8.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETVISIBLE_GIE3TQ8 = Jvm.findVirtual(androidx.compose.ui.text.style.TextOverflow.Companion.class, "getVisible-gIe3tQ8", int.class).bindTo(androidx.compose.ui.text.style.TextOverflow.Companion);

    public static int getVisible_gIe3tQ8() {
        try {
            return (int) GETVISIBLE_GIE3TQ8.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextOverflowCompanionJvm() {
    }
}
