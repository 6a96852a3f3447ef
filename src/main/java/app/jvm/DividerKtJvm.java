/*
 * Draws a material3 horizontal divider by calling its composable through a static handle, with the
 * modifier, the thickness as a raw Dp float and the color as a raw long.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.DividerKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class DividerKtJvm {

    /**
     * The Composer and the two trailing ints follow the Compose calling convention: change flags,
     * then a default mask.
     */
    private static final MethodHandle HORIZONTALDIVIDER_9IZ8WEO = Jvm.find(androidx.compose.material3.DividerKt.class, "HorizontalDivider-9IZ8Weo", void.class, androidx.compose.ui.Modifier.class, float.class, long.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    public static void HorizontalDivider_9IZ8Weo(androidx.compose.ui.Modifier p0, float p1, long p2, androidx.compose.runtime.Composer p3, int p4, int p5) {
        try {
            HORIZONTALDIVIDER_9IZ8WEO.invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private DividerKtJvm() {
    }
}
