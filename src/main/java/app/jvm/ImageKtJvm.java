/*
 * Shows an ImageBitmap with foundation's Image composable through a static handle resolved when
 * the class initializes. A missing member therefore fails at first use of this class rather than
 * at the call.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.ImageKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ImageKtJvm {

    /**
     * The int after the ColorFilter is the filter quality. The Composer and the two ints after it
     * carry change flags and the default mask, by the Compose calling convention.
     */
    private static final MethodHandle IMAGE_5H_NEEW = Jvm.find(androidx.compose.foundation.ImageKt.class, "Image-5h-nEew", void.class, androidx.compose.ui.graphics.ImageBitmap.class, java.lang.String.class, androidx.compose.ui.Modifier.class, androidx.compose.ui.Alignment.class, androidx.compose.ui.layout.ContentScale.class, float.class, androidx.compose.ui.graphics.ColorFilter.class, int.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    public static void Image_5h_nEew(androidx.compose.ui.graphics.ImageBitmap p0, java.lang.String p1, androidx.compose.ui.Modifier p2, androidx.compose.ui.Alignment p3, androidx.compose.ui.layout.ContentScale p4, float p5, androidx.compose.ui.graphics.ColorFilter p6, int p7, androidx.compose.runtime.Composer p8, int p9, int p10) {
        try {
            IMAGE_5H_NEEW.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ImageKtJvm() {
    }
}
