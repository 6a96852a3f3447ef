/*
 * Builds linear and vertical gradient brushes from Java through the companion's $default methods,
 * so callers can leave arguments out by setting bits in the int mask. These static methods take
 * the companion as their first parameter, so callers pass it in, whereas ColorCompanionJvm binds
 * its receiver into the handle.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.graphics.Brush.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class BrushCompanionJvm {

    private static final MethodHandle LINEARGRADIENT_MHITZGK_DEFAULT = Jvm.find(androidx.compose.ui.graphics.Brush.Companion.class, "linearGradient-mHitzGk$default", androidx.compose.ui.graphics.Brush.class, androidx.compose.ui.graphics.Brush.Companion.class, java.util.List.class, long.class, long.class, int.class, int.class, java.lang.Object.class);

    /**
     * After the colour list, the two longs are the start and end points as packed Offset values,
     * then the tile mode as a raw int, the default mask, and the trailing Object slot.
     */
    public static androidx.compose.ui.graphics.Brush linearGradient_mHitzGk$default(androidx.compose.ui.graphics.Brush.Companion p0, java.util.List p1, long p2, long p3, int p4, int p5, java.lang.Object p6) {
        try {
            return (androidx.compose.ui.graphics.Brush) LINEARGRADIENT_MHITZGK_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle VERTICALGRADIENT_8A_3GB4_DEFAULT = Jvm.find(androidx.compose.ui.graphics.Brush.Companion.class, "verticalGradient-8A-3gB4$default", androidx.compose.ui.graphics.Brush.class, androidx.compose.ui.graphics.Brush.Companion.class, java.util.List.class, float.class, float.class, int.class, int.class, java.lang.Object.class);

    /**
     * Here the two floats are the start and end y coordinates, followed by the same tile mode,
     * mask and Object slots as the linear form.
     */
    public static androidx.compose.ui.graphics.Brush verticalGradient_8A_3gB4$default(androidx.compose.ui.graphics.Brush.Companion p0, java.util.List p1, float p2, float p3, int p4, int p5, java.lang.Object p6) {
        try {
            return (androidx.compose.ui.graphics.Brush) VERTICALGRADIENT_8A_3GB4_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private BrushCompanionJvm() {
    }
}
