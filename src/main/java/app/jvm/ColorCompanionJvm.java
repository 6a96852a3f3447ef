/*
 * Fetches four fixed colours of Color.Companion as packed longs; each handle has the companion
 * bound as its receiver at class load, so the wrappers take no arguments and invokeExact is called
 * with none.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.graphics.Color.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ColorCompanionJvm {

    /**
     * bindTo fixes the receiver to Color.Companion, the companion instance, turning a handle that
     * takes the receiver into a zero-argument one that returns long.
     */
    private static final MethodHandle GETBLACK_0D7_KJU = Jvm.findVirtual(androidx.compose.ui.graphics.Color.Companion.class, "getBlack-0d7_KjU", long.class).bindTo(androidx.compose.ui.graphics.Color.Companion);

    public static long getBlack_0d7_KjU() {
        try {
            // The long cast makes the call site's return type long, the exact type invokeExact
            // requires here.
            return (long) GETBLACK_0D7_KJU.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETTRANSPARENT_0D7_KJU = Jvm.findVirtual(androidx.compose.ui.graphics.Color.Companion.class, "getTransparent-0d7_KjU", long.class).bindTo(androidx.compose.ui.graphics.Color.Companion);

    public static long getTransparent_0d7_KjU() {
        try {
            return (long) GETTRANSPARENT_0D7_KJU.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETUNSPECIFIED_0D7_KJU = Jvm.findVirtual(androidx.compose.ui.graphics.Color.Companion.class, "getUnspecified-0d7_KjU", long.class).bindTo(androidx.compose.ui.graphics.Color.Companion);

    public static long getUnspecified_0d7_KjU() {
        try {
            return (long) GETUNSPECIFIED_0D7_KJU.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETWHITE_0D7_KJU = Jvm.findVirtual(androidx.compose.ui.graphics.Color.Companion.class, "getWhite-0d7_KjU", long.class).bindTo(androidx.compose.ui.graphics.Color.Companion);

    /**
     * White, like the other getters here, comes back in packed form; ColorJvm.box_impl wraps it
     * when a Color object is needed.
     */
    public static long getWhite_0d7_KjU() {
        try {
            return (long) GETWHITE_0D7_KJU.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ColorCompanionJvm() {
    }
}
