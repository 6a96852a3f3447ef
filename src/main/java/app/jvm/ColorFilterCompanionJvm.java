/*
 * Builds a tint colour filter from Java through the companion's static $default method, which
 * takes the companion first, then the colour as a packed long, the blend mode as a raw int, the
 * default mask and a trailing Object.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.graphics.ColorFilter.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ColorFilterCompanionJvm {

    private static final MethodHandle TINT_XETNRDS_DEFAULT = Jvm.find(androidx.compose.ui.graphics.ColorFilter.Companion.class, "tint-xETnrds$default", androidx.compose.ui.graphics.ColorFilter.class, androidx.compose.ui.graphics.ColorFilter.Companion.class, long.class, int.class, int.class, java.lang.Object.class);

    public static androidx.compose.ui.graphics.ColorFilter tint_xETnrds$default(androidx.compose.ui.graphics.ColorFilter.Companion p0, long p1, int p2, int p3, java.lang.Object p4) {
        try {
            // The mask bits follow the value parameters, colour first, so a mask of 2 makes the
            // callee use the default blend mode and ignore p2.
            return (androidx.compose.ui.graphics.ColorFilter) TINT_XETNRDS_DEFAULT.invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ColorFilterCompanionJvm() {
    }
}
