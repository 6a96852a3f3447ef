/*
 * Reads an ImageVector's default width and height, each a Dp returned as its raw float. The
 * handles are virtual, so the receiver's own values come back. DpJvm.box_impl wraps one in a Dp,
 * and DensityJvm.toPx_0680j_4 turns one into pixels.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.graphics.vector.ImageVector whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ImageVectorJvm {

    /**
     * float.class is the return type and no parameter follows, matching a getter called on the
     * receiver alone.
     */
    private static final MethodHandle GETDEFAULTWIDTH_D9EJ5FM = Jvm.findVirtual(androidx.compose.ui.graphics.vector.ImageVector.class, "getDefaultWidth-D9Ej5fM", float.class);

    public static float getDefaultWidth_D9Ej5fM(androidx.compose.ui.graphics.vector.ImageVector receiver) {
        try {
            return (float) GETDEFAULTWIDTH_D9EJ5FM.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETDEFAULTHEIGHT_D9EJ5FM = Jvm.findVirtual(androidx.compose.ui.graphics.vector.ImageVector.class, "getDefaultHeight-D9Ej5fM", float.class);

    public static float getDefaultHeight_D9Ej5fM(androidx.compose.ui.graphics.vector.ImageVector receiver) {
        try {
            return (float) GETDEFAULTHEIGHT_D9EJ5FM.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ImageVectorJvm() {
    }
}
