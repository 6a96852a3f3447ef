/*
 * Gives Java the mangled rememberRipple composable. It returns the Indication produced by a method
 * handle resolved once when the class initializes.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material.ripple.RippleKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class RippleKtJvm {

    private static final MethodHandle REMEMBERRIPPLE_9IZ8WEO = Jvm.find(androidx.compose.material.ripple.RippleKt.class, "rememberRipple-9IZ8Weo", androidx.compose.foundation.Indication.class, boolean.class, float.class, long.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    /**
     * p1 is an unboxed Dp radius and p2 an unboxed Color. p3 to p5 are the Composer and compiler
     * flags, so a Composer from an active composition has to be supplied.
     */
    public static androidx.compose.foundation.Indication rememberRipple_9IZ8Weo(boolean p0, float p1, long p2, androidx.compose.runtime.Composer p3, int p4, int p5) {
        try {
            return (androidx.compose.foundation.Indication) REMEMBERRIPPLE_9IZ8WEO.invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private RippleKtJvm() {
    }
}
