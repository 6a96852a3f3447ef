/*
 * Reads a BorderStroke's width and builds a new BorderStroke from Java, both through handles found
 * once at class load; the width comes back as the raw float of a Dp, and the constructor takes it
 * in the same form along with a Brush.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.BorderStroke whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class BorderStrokeJvm {

    private static final MethodHandle GETWIDTH_D9EJ5FM = Jvm.findVirtual(androidx.compose.foundation.BorderStroke.class, "getWidth-D9Ej5fM", float.class);

    public static float getWidth_D9Ej5fM(androidx.compose.foundation.BorderStroke receiver) {
        try {
            return (float) GETWIDTH_D9EJ5FM.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle NEW_ = Jvm.findConstructor(androidx.compose.foundation.BorderStroke.class, float.class, androidx.compose.ui.graphics.Brush.class, kotlin.jvm.internal.DefaultConstructorMarker.class);

    /** The constructor, synthetic since Kotlin gives it inline-class parameters. */
    public static androidx.compose.foundation.BorderStroke new_(float p0, androidx.compose.ui.graphics.Brush p1) {
        try {
            // The null fills the synthetic constructor's last slot, and casting it to
            // DefaultConstructorMarker gives invokeExact the exact parameter type the handle
            // declares.
            return (androidx.compose.foundation.BorderStroke) NEW_.invokeExact(p0, p1, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private BorderStrokeJvm() {
    }
}
