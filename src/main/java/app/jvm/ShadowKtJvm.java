/*
 * Exposes the default-argument form of the shadow modifier to Java through a handle looked up once
 * at class initialization, returning the Modifier the library builds.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.draw.ShadowKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ShadowKtJvm {

    private static final MethodHandle SHADOW_S4CZXII_DEFAULT = Jvm.find(androidx.compose.ui.draw.ShadowKt.class, "shadow-s4CzXII$default", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, androidx.compose.ui.graphics.Shape.class, boolean.class, long.class, long.class, int.class, java.lang.Object.class);

    /**
     * p6 is the default mask: each set bit, counted from p1 in declaration order, makes the callee
     * use that parameter's default instead of the passed value; p7 is the marker slot, normally
     * passed as null.
     */
    public static androidx.compose.ui.Modifier shadow_s4CzXII$default(androidx.compose.ui.Modifier p0, float p1, androidx.compose.ui.graphics.Shape p2, boolean p3, long p4, long p5, int p6, java.lang.Object p7) {
        try {
            return (androidx.compose.ui.Modifier) SHADOW_S4CZXII_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ShadowKtJvm() {
    }
}
