/*
 * Builds Compose RoundedCornerShape objects from raw Dp floats through method handles resolved
 * once when the class initializes. One wrapper takes a single size for every corner and another
 * takes four corner sizes. The $default variant lets a bitmask substitute defaults for chosen
 * corners.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.shape.RoundedCornerShapeKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class RoundedCornerShapeKtJvm {

    private static final MethodHandle ROUNDEDCORNERSHAPE_0680J_4 = Jvm.find(androidx.compose.foundation.shape.RoundedCornerShapeKt.class, "RoundedCornerShape-0680j_4", androidx.compose.foundation.shape.RoundedCornerShape.class, float.class);

    /**
     * One float sets the same corner size on every corner.
     */
    public static androidx.compose.foundation.shape.RoundedCornerShape RoundedCornerShape_0680j_4(float p0) {
        try {
            return (androidx.compose.foundation.shape.RoundedCornerShape) ROUNDEDCORNERSHAPE_0680J_4.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle ROUNDEDCORNERSHAPE_A9UJIT4 = Jvm.find(androidx.compose.foundation.shape.RoundedCornerShapeKt.class, "RoundedCornerShape-a9UjIt4", androidx.compose.foundation.shape.RoundedCornerShape.class, float.class, float.class, float.class, float.class);

    /**
     * Corners follow the target's parameter order: top start, top end, bottom end, bottom start.
     */
    public static androidx.compose.foundation.shape.RoundedCornerShape RoundedCornerShape_a9UjIt4(float p0, float p1, float p2, float p3) {
        try {
            return (androidx.compose.foundation.shape.RoundedCornerShape) ROUNDEDCORNERSHAPE_A9UJIT4.invokeExact(p0, p1, p2, p3);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle ROUNDEDCORNERSHAPE_A9UJIT4_DEFAULT = Jvm.find(androidx.compose.foundation.shape.RoundedCornerShapeKt.class, "RoundedCornerShape-a9UjIt4$default", androidx.compose.foundation.shape.RoundedCornerShape.class, float.class, float.class, float.class, float.class, int.class, java.lang.Object.class);

    /**
     * Bit i of p4 selects the default for the float at position i. For example, p4 = 12 (binary
     * 1100) keeps p0 and p1 and defaults p2 and p3. p5 is the unused marker argument and is
     * normally null.
     */
    public static androidx.compose.foundation.shape.RoundedCornerShape RoundedCornerShape_a9UjIt4$default(float p0, float p1, float p2, float p3, int p4, java.lang.Object p5) {
        try {
            // The argument list must equal the handle's type exactly, six parameters including the
            // mask and marker, or invokeExact rejects the call.
            return (androidx.compose.foundation.shape.RoundedCornerShape) ROUNDEDCORNERSHAPE_A9UJIT4_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private RoundedCornerShapeKtJvm() {
    }
}
