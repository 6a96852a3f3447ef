/*
 * Runs Density's unit conversions on a given receiver. Each handle is virtual, so the receiver's
 * own implementation and its density decide the result. Dp values go in and come out as raw
 * floats.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.Density whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class DensityJvm {

    /**
     * Returns an int, so the call's result is cast to int, not float, to keep invokeExact's type
     * equal to the handle's.
     */
    private static final MethodHandle ROUNDTOPX_0680J_4 = Jvm.findVirtual(androidx.compose.ui.unit.Density.class, "roundToPx-0680j_4", int.class, float.class);

    public static int roundToPx_0680j_4(androidx.compose.ui.unit.Density receiver, float p0) {
        try {
            return (int) ROUNDTOPX_0680J_4.invokeExact(receiver, p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Two toDp members share a JVM name and differ only in parameter type. The _1 and _2 handles
     * keep them apart, and Java overloading picks one: toDp_u2uoSUM(d, 3) runs the int member,
     * toDp_u2uoSUM(d, 3f) the float one.
     */
    private static final MethodHandle TODP_U2UOSUM_1 = Jvm.findVirtual(androidx.compose.ui.unit.Density.class, "toDp-u2uoSUM", float.class, float.class);

    public static float toDp_u2uoSUM(androidx.compose.ui.unit.Density receiver, float p0) {
        try {
            return (float) TODP_U2UOSUM_1.invokeExact(receiver, p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle TODP_U2UOSUM_2 = Jvm.findVirtual(androidx.compose.ui.unit.Density.class, "toDp-u2uoSUM", float.class, int.class);

    public static float toDp_u2uoSUM(androidx.compose.ui.unit.Density receiver, int p0) {
        try {
            return (float) TODP_U2UOSUM_2.invokeExact(receiver, p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle TOPX_0680J_4 = Jvm.findVirtual(androidx.compose.ui.unit.Density.class, "toPx-0680j_4", float.class, float.class);

    public static float toPx_0680j_4(androidx.compose.ui.unit.Density receiver, float p0) {
        try {
            return (float) TOPX_0680J_4.invokeExact(receiver, p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private DensityJvm() {
    }
}
