/*
 * Makes a Font through the default-argument bridge of FontKt's Font factory, reached by a static
 * handle that is resolved when the class initializes.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.font.FontKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class FontKtJvm {

    /**
     * Of the four ints, the last is the default mask, and the marker after it is passed as null; a
     * mask of 0 uses every argument as passed.
     */
    private static final MethodHandle FONT_YPTLLL0_DEFAULT = Jvm.find(androidx.compose.ui.text.font.FontKt.class, "Font-YpTlLL0$default", androidx.compose.ui.text.font.Font.class, int.class, androidx.compose.ui.text.font.FontWeight.class, int.class, int.class, int.class, java.lang.Object.class);

    public static androidx.compose.ui.text.font.Font Font_YpTlLL0$default(int p0, androidx.compose.ui.text.font.FontWeight p1, int p2, int p3, int p4, java.lang.Object p5) {
        try {
            return (androidx.compose.ui.text.font.Font) FONT_YPTLLL0_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private FontKtJvm() {
    }
}
