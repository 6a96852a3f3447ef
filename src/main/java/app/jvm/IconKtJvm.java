/*
 * Shows a material3 Icon for an ImageVector by calling its composable through a static handle,
 * with the tint passed as a raw color long.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.IconKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class IconKtJvm {

    /**
     * The String is the content description. The Composer and the two ints after it follow the
     * Compose calling convention: change flags, then the default mask.
     */
    private static final MethodHandle ICON_WW6ATOC = Jvm.find(androidx.compose.material3.IconKt.class, "Icon-ww6aTOc", void.class, androidx.compose.ui.graphics.vector.ImageVector.class, java.lang.String.class, androidx.compose.ui.Modifier.class, long.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    public static void Icon_ww6aTOc(androidx.compose.ui.graphics.vector.ImageVector p0, java.lang.String p1, androidx.compose.ui.Modifier p2, long p3, androidx.compose.runtime.Composer p4, int p5, int p6) {
        try {
            ICON_WW6ATOC.invokeExact(p0, p1, p2, p3, p4, p5, p6);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private IconKtJvm() {
    }
}
