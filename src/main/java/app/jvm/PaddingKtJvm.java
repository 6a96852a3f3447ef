/*
 * Exposes Compose's mangled padding helpers to Java. PaddingValues factories build padding objects
 * from raw Dp floats, and Modifier.padding overloads return a padded copy of the chain passed as
 * the first argument. Each wrapper passes its arguments unchanged to a method handle resolved once
 * when the class initializes. The $default variants also take Kotlin's default-argument bitmask
 * and a marker object, so callers can leave chosen parameters at their declared defaults.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.layout.PaddingKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class PaddingKtJvm {

    private static final MethodHandle PADDINGVALUES_YGX7TSA = Jvm.find(androidx.compose.foundation.layout.PaddingKt.class, "PaddingValues-YgX7TsA", androidx.compose.foundation.layout.PaddingValues.class, float.class, float.class);

    /**
     * The two floats are unboxed Dp values, one horizontal amount and one vertical amount, in the
     * target's parameter order.
     */
    public static androidx.compose.foundation.layout.PaddingValues PaddingValues_YgX7TsA(float p0, float p1) {
        try {
            return (androidx.compose.foundation.layout.PaddingValues) PADDINGVALUES_YGX7TSA.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle PADDINGVALUES_YGX7TSA_DEFAULT = Jvm.find(androidx.compose.foundation.layout.PaddingKt.class, "PaddingValues-YgX7TsA$default", androidx.compose.foundation.layout.PaddingValues.class, float.class, float.class, int.class, java.lang.Object.class);

    /**
     * Bit i of p2 makes parameter i fall back to its default. So p2 = 1 ignores p0 and keeps p1,
     * and p2 = 3 ignores both. p3 fills the marker slot of Kotlin's default-argument methods and
     * is normally null.
     */
    public static androidx.compose.foundation.layout.PaddingValues PaddingValues_YgX7TsA$default(float p0, float p1, int p2, java.lang.Object p3) {
        try {
            // The cast fixes the call site's return type to PaddingValues. Without it, invokeExact
            // would see an Object return type that does not match the handle and would throw.
            return (androidx.compose.foundation.layout.PaddingValues) PADDINGVALUES_YGX7TSA_DEFAULT.invokeExact(p0, p1, p2, p3);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle PADDINGVALUES_A9UJIT4 = Jvm.find(androidx.compose.foundation.layout.PaddingKt.class, "PaddingValues-a9UjIt4", androidx.compose.foundation.layout.PaddingValues.class, float.class, float.class, float.class, float.class);

    /**
     * Four unboxed Dp floats, taken in the target's start, top, end, bottom order.
     */
    public static androidx.compose.foundation.layout.PaddingValues PaddingValues_a9UjIt4(float p0, float p1, float p2, float p3) {
        try {
            return (androidx.compose.foundation.layout.PaddingValues) PADDINGVALUES_A9UJIT4.invokeExact(p0, p1, p2, p3);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle PADDINGVALUES_A9UJIT4_DEFAULT = Jvm.find(androidx.compose.foundation.layout.PaddingKt.class, "PaddingValues-a9UjIt4$default", androidx.compose.foundation.layout.PaddingValues.class, float.class, float.class, float.class, float.class, int.class, java.lang.Object.class);

    /**
     * With p4 = 5 (binary 0101), p0 and p2 take their defaults while p1 and p3 are used. With p4 =
     * 0, the call behaves like the overload without defaults.
     */
    public static androidx.compose.foundation.layout.PaddingValues PaddingValues_a9UjIt4$default(float p0, float p1, float p2, float p3, int p4, java.lang.Object p5) {
        try {
            return (androidx.compose.foundation.layout.PaddingValues) PADDINGVALUES_A9UJIT4_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle PADDING_3ABFNKS = Jvm.find(androidx.compose.foundation.layout.PaddingKt.class, "padding-3ABfNKs", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class);

    /**
     * Applies one Dp amount to all four sides of p0's content.
     */
    public static androidx.compose.ui.Modifier padding_3ABfNKs(androidx.compose.ui.Modifier p0, float p1) {
        try {
            return (androidx.compose.ui.Modifier) PADDING_3ABFNKS.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle PADDING_VPY3ZN4 = Jvm.find(androidx.compose.foundation.layout.PaddingKt.class, "padding-VpY3zN4", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class);

    /**
     * Horizontal and then vertical Dp amounts, mirroring the two-float PaddingValues factory.
     */
    public static androidx.compose.ui.Modifier padding_VpY3zN4(androidx.compose.ui.Modifier p0, float p1, float p2) {
        try {
            return (androidx.compose.ui.Modifier) PADDING_VPY3ZN4.invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle PADDING_VPY3ZN4_DEFAULT = Jvm.find(androidx.compose.foundation.layout.PaddingKt.class, "padding-VpY3zN4$default", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class, int.class, java.lang.Object.class);

    /**
     * p3 marks which of the two floats use their defaults, and p4 is the marker object. The
     * Modifier p0 itself is always required.
     */
    public static androidx.compose.ui.Modifier padding_VpY3zN4$default(androidx.compose.ui.Modifier p0, float p1, float p2, int p3, java.lang.Object p4) {
        try {
            return (androidx.compose.ui.Modifier) PADDING_VPY3ZN4_DEFAULT.invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle PADDING_QDBJUR0 = Jvm.find(androidx.compose.foundation.layout.PaddingKt.class, "padding-qDBjuR0", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class, float.class, float.class);

    /**
     * Four side amounts after the Modifier, in start, top, end, bottom order.
     */
    public static androidx.compose.ui.Modifier padding_qDBjuR0(androidx.compose.ui.Modifier p0, float p1, float p2, float p3, float p4) {
        try {
            return (androidx.compose.ui.Modifier) PADDING_QDBJUR0.invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle PADDING_QDBJUR0_DEFAULT = Jvm.find(androidx.compose.foundation.layout.PaddingKt.class, "padding-qDBjuR0$default", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class, float.class, float.class, int.class, java.lang.Object.class);

    /**
     * Uses the same mask convention as the other $default wrappers, here covering the four side
     * floats.
     */
    public static androidx.compose.ui.Modifier padding_qDBjuR0$default(androidx.compose.ui.Modifier p0, float p1, float p2, float p3, float p4, int p5, java.lang.Object p6) {
        try {
            return (androidx.compose.ui.Modifier) PADDING_QDBJUR0_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private PaddingKtJvm() {
    }
}
